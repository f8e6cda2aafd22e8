/*
 * Binds EditorBillActivity's seven view fields, routes clicks on the back icon and the delete text
 * to onViewClicked, and clears all of it in unbind. The back icon is both a field and a click
 * target, so it is looked up once and then cast. The delete view has no field and is kept here
 * only so its listener can be detached later.
 */
package com.brilavik.android.app.vest.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;

public class EditorBillActivity_ViewBinding implements Unbinder {
  private EditorBillActivity target;

  private View backView;

  private View deleteView;

  @UiThread
  public EditorBillActivity_ViewBinding(EditorBillActivity target) {
    // The decor view is the search root, so this constructor needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorBillActivity_ViewBinding(final EditorBillActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same view can receive both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each required lookup throws when its id is missing or the view has another type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorBillActivity target = this.target;
    // A second call throws here before touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvType = null;
    target.mTvAmount = null;
    target.mTvDate = null;
    target.mTvMark = null;

    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
