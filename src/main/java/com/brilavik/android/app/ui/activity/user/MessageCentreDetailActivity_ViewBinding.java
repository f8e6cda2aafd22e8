/*
 * Binds MessageCentreDetailActivity's title text, toolbar and recycler view after the base
 * binding, and unbind clears them before the base binding clears its own. Each lookup throws at
 * bind time if its id is missing or has the wrong view type, and a second unbind throws
 * IllegalStateException.
 */
package com.brilavik.android.app.ui.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;

public class MessageCentreDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageCentreDetailActivity target;

  @UiThread
  public MessageCentreDetailActivity_ViewBinding(MessageCentreDetailActivity target) {
    // The decor view is the search root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCentreDetailActivity_ViewBinding(MessageCentreDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.recyclerMessageCentreDetail = Utils.findRequiredViewAsType(source, R.id.recycler_message_centre_detail, "field 'recyclerMessageCentreDetail'", LeRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCentreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks this binding as cleared for any later call.
    this.target = null;

    target.tvTitle = null;
    target.tbToolbar = null;
    target.recyclerMessageCentreDetail = null;

    super.unbind();
  }
}
