/*
 * An event carrying four strings (name, value, type and label), set either all at once through the
 * four-argument constructor or one by one through setters.
 */
package com.brilavik.android.app.bean.event.contact;

import com.brilavik.android.app.bean.event.EventBase;

public class ContactInfoEvent extends EventBase {

    private String name;
    private String value;
    private String type;
    private String label;

    /**
     * Leaves all four fields null; both constructors call EventBase's no-argument constructor
     * implicitly.
     */
    public ContactInfoEvent() {
    }

    /**
     * Arguments are stored in the order given, so swapping value and type at a call site compiles
     * but mislabels the data.
     */
    public ContactInfoEvent(String name, String value, String type, String label) {
        this.name = name;
        this.value = value;
        this.type = type;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


}
