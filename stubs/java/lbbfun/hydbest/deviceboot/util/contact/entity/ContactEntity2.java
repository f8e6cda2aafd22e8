// Stand-in for lbbfun.hydbest.deviceboot's ContactEntity2 (device-info SDK, not served): a phone-book contact.
package lbbfun.hydbest.deviceboot.util.contact.entity;

public class ContactEntity2 {
    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
