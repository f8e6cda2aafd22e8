/*
 * Binds MessageCentreActivity's title, toolbar, recycler view and empty-state layout after the
 * base binding has set the fields BaseActivity declares. unbind works in the opposite order: it
 * clears this class's four fields first and then lets the base binding clear its own. A second
 * call throws.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class MessageCentreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageCentreActivity target;

  @UiThread
  public MessageCentreActivity_ViewBinding(MessageCentreActivity target) {
    // Searching from the decor view lets ids anywhere in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCentreActivity_ViewBinding(MessageCentreActivity target, View source) {
    // The base binding runs first, so BaseActivity's fields are set before this class's fields.
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has the
    // wrong type, and the error message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", Toolbar.class);
    target.recyclerMessageCentreNomessage = Utils.findRequiredViewAsType(source, R.id.recycler_message_centre, "field 'recyclerMessageCentreNomessage'", LeRecyclerView.class);
    target.viewMessageCentreNomessage = Utils.findRequiredViewAsType(source, R.id.view_message_centre_nomessage, "field 'viewMessageCentreNomessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layout_toolbar = null;
    target.recyclerMessageCentreNomessage = null;
    target.viewMessageCentreNomessage = null;

    // The base binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
