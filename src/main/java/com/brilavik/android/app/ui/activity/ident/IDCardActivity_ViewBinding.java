package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bratatro.sdk.component.custom.other.LineProgressBar;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;

public class IDCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IDCardActivity target;

  private View viewIdcardFore;

  private View viewIdcardBack;

  private View viewIdcardLive;

  private View viewBack;

  private View viewConfirm;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this constructor runs.
   */
  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardActivity_ViewBinding(final IDCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or is of another view type,
    // so the layout and the target's fields must change together.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LineProgressBar.class);
    target.tvFore = Utils.findRequiredViewAsType(source, R.id.tv_fore, "field 'tvFore'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_idcard_fore, "field 'ivIdcardPositive' and method 'onViewClicked'");
    target.ivIdcardPositive = Utils.castView(view, R.id.iv_idcard_fore, "field 'ivIdcardPositive'", ImageView.class);
    // Clickable views are kept in fields only so that unbind can detach their listeners later.
    viewIdcardFore = view;
    // All five click targets go to the same onViewClicked, which has to tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_back, "field 'ivIdcardNavigation' and method 'onViewClicked'");
    target.ivIdcardNavigation = Utils.castView(view, R.id.iv_idcard_back, "field 'ivIdcardNavigation'", ImageView.class);
    viewIdcardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard_live, "field 'ivLivingPhoto' and method 'onViewClicked'");
    target.ivLivingPhoto = Utils.castView(view, R.id.iv_idcard_live, "field 'ivLivingPhoto'", ImageView.class);
    viewIdcardLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLiveTips = Utils.findRequiredViewAsType(source, R.id.tv_live_tips, "field 'tvLiveTips'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The back and confirm views get a click listener but have no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IDCardActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.tvFore = null;
    target.tvBack = null;
    target.tvLive = null;
    target.ivIdcardPositive = null;
    target.ivIdcardNavigation = null;
    target.ivLivingPhoto = null;
    target.tvLiveTips = null;
    target.tvProgress = null;

    viewIdcardFore.setOnClickListener(null);
    viewIdcardFore = null;
    viewIdcardBack.setOnClickListener(null);
    viewIdcardBack = null;
    viewIdcardLive.setOnClickListener(null);
    viewIdcardLive = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // The base class releases its own bindings last, after this subclass has cleared its fields.
    super.unbind();
  }
}
