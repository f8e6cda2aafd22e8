/*
 * Connects MineFragmentWecash's annotated fields and its single onClick handler to views in the
 * given layout, and unbind undoes each link. The constructor looks up every required view by id,
 * stores it in the fragment, and keeps the clickable views in private fields so unbind can detach
 * their listeners. Unbind sets the fragment fields and the listeners to null and then defers to
 * the base binding.
 */
package com.brilavik.android.app.ui.fragment.main.wecash;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.fragment.base.BaseFragment_ViewBinding;
import com.brilavik.android.app.widget.PriceTextView;
import com.brilavik.android.app.widget.UserCenterItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragmentWecash_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private MineFragmentWecash target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View viewHead;

  private View viewAccountSettings;

  private View viewAboutUs;

  private View viewUserLogin;

  private View viewUserFeedback;

  @UiThread
  public MineFragmentWecash_ViewBinding(final MineFragmentWecash target, View source) {
    // The base binding runs first, so the fields declared in BaseFragment are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, and the message
    // names the field.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.btn_drawer, "field 'ivMessage'", ImageView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once, cast into the field, then
    // given a debouncing listener that forwards to onClick and ignores rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'headTv' and method 'onClick'");
    target.headTv = Utils.castView(view, R.id.iv_head, "field 'headTv'", CircleImageView.class);
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.usedCreditPtv = Utils.findRequiredViewAsType(source, R.id.ptv_used_credit, "field 'usedCreditPtv'", PriceTextView.class);
    target.totalCreditPtv = Utils.findRequiredViewAsType(source, R.id.ptv_total_credit, "field 'totalCreditPtv'", PriceTextView.class);
    target.availableCreditPtv = Utils.findRequiredViewAsType(source, R.id.ptv_available_credit, "field 'availableCreditPtv'", PriceTextView.class);
    view = Utils.findRequiredView(source, R.id.view_account_settings, "field 'accountSettingsView' and method 'onClick'");
    target.accountSettingsView = Utils.castView(view, R.id.view_account_settings, "field 'accountSettingsView'", UserCenterItemView.class);
    viewAccountSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_about_us, "field 'aboutUsView' and method 'onClick'");
    target.aboutUsView = Utils.castView(view, R.id.view_about_us, "field 'aboutUsView'", UserCenterItemView.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_login, "field 'btnUserLogin' and method 'onClick'");
    target.btnUserLogin = Utils.castView(view, R.id.btn_user_login, "field 'btnUserLogin'", TextView.class);
    viewUserLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The feedback row only gets a listener; the fragment has no field for it, so this private
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.view_user_feedback, "method 'onClick'");
    viewUserFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragmentWecash target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are set to null so the fragment holds no views once unbound.
    target.ivMessage = null;
    target.smartLayout = null;
    target.titleTv = null;
    target.toolbar = null;
    target.headTv = null;
    target.usedCreditPtv = null;
    target.totalCreditPtv = null;
    target.availableCreditPtv = null;
    target.accountSettingsView = null;
    target.aboutUsView = null;
    target.btnUserLogin = null;

    // Listeners are removed so the views stop calling into the fragment.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewAccountSettings.setOnClickListener(null);
    viewAccountSettings = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewUserLogin.setOnClickListener(null);
    viewUserLogin = null;
    viewUserFeedback.setOnClickListener(null);
    viewUserFeedback = null;

    // The base unbind runs last, the reverse of the constructor order.
    super.unbind();
  }
}
