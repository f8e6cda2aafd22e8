/*
 * Binds the views of UserInfoBaseIdentActivity's layout to that activity's fields and sends taps
 * on six of them to its onClick, then undoes all of it in unbind. The constructor runs once on the
 * UI thread. The base binding fills the inherited fields first, then each view is looked up by id
 * under the given root, cast to its field type and stored on the target. The clickable views are
 * also kept here so that unbind can remove their listeners. unbind may run only once, and it
 * clears the target's fields before the base class clears its own.
 */
package com.brilavik.android.app.ui.activity.ident;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.BaseActivity_ViewBinding;
import com.brilavik.android.app.widget.LeRecyclerView;
import com.brilavik.android.app.widget.UserInfoItemView;

public class UserInfoBaseIdentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null here means the binding was already
   * released.
   */
  private UserInfoBaseIdentActivity target;

  /**
   * Each of these six holds a view that was given a click listener, kept only so unbind can remove
   * it; the target's own field for the same view is nulled separately.
   */
  private View viewAreaProvince;

  private View viewAreaCity;

  private View viewAreaDistrict;

  private View viewAreaButton;

  private View viewConfirm;

  private View viewContacts;

  @UiThread
  public UserInfoBaseIdentActivity_ViewBinding(UserInfoBaseIdentActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window;
    // the content view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoBaseIdentActivity_ViewBinding(final UserInfoBaseIdentActivity target,
      View source) {
    // Inherited fields are bound first, against the same root the lookups below use.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent under source or the view is not of the given class, so a layout change that drops or
    // retypes an id fails here at bind time.
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'tbToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userItemCompanyName = Utils.findRequiredViewAsType(source, R.id.user_item_company_name, "field 'userItemCompanyName'", UserInfoItemView.class);
    target.userItemCompanyJob = Utils.findRequiredViewAsType(source, R.id.user_item_company_job, "field 'userItemCompanyJob'", UserInfoItemView.class);
    // Clickable views are fetched untyped first so the same reference can be cast for the field,
    // saved for unbind and given a listener; the description names both the field and onClick for
    // any error message.
    view = Utils.findRequiredView(source, R.id.user_item_company_area_province, "field 'userItemCompanyAreaProvince' and method 'onClick'");
    target.userItemCompanyAreaProvince = Utils.castView(view, R.id.user_item_company_area_province, "field 'userItemCompanyAreaProvince'", TextView.class);
    viewAreaProvince = view;
    // DebouncingOnClickListener drops a further click that comes before its debounce resets, so a
    // quick double tap reaches target.onClick once, with the tapped view passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_item_company_area_city, "field 'userItemCompanyAreaCity' and method 'onClick'");
    target.userItemCompanyAreaCity = Utils.castView(view, R.id.user_item_company_area_city, "field 'userItemCompanyAreaCity'", TextView.class);
    viewAreaCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_item_company_area_district, "field 'userItemCompanyAreaDistrict' and method 'onClick'");
    target.userItemCompanyAreaDistrict = Utils.castView(view, R.id.user_item_company_area_district, "field 'userItemCompanyAreaDistrict'", TextView.class);
    viewAreaDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for the target only; it gets no listener and so has no saved reference here.
    target.userItemCompanyArea = Utils.findRequiredViewAsType(source, R.id.user_item_company_area, "field 'userItemCompanyArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_user_item_company_area, "field 'btnUserItemCompanyArea' and method 'onClick'");
    target.btnUserItemCompanyArea = Utils.castView(view, R.id.btn_user_item_company_area, "field 'btnUserItemCompanyArea'", TextView.class);
    viewAreaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userItemValidityTime = Utils.findRequiredViewAsType(source, R.id.user_item_validity_time, "field 'userItemValidityTime'", RelativeLayout.class);
    target.userItemCompanyAddr = Utils.findRequiredViewAsType(source, R.id.user_item_company_addr, "field 'userItemCompanyAddr'", UserInfoItemView.class);
    target.edUserItemCompanyPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_item_company_phone, "field 'edUserItemCompanyPhone'", EditText.class);
    target.layUserBaseInfo = Utils.findRequiredViewAsType(source, R.id.lay_user_base_info, "field 'layUserBaseInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layCoord = Utils.findRequiredViewAsType(source, R.id.lay_coord, "field 'layCoord'", CoordinatorLayout.class);
    // Bound as a plain View, so only its presence is checked, not its type.
    target.backPopShowShadow = Utils.findRequiredView(source, R.id.back_pop_show_shadow, "field 'backPopShowShadow'");
    view = Utils.findRequiredView(source, R.id.user_item_contacts, "field 'userItemContacts' and method 'onClick'");
    target.userItemContacts = Utils.castView(view, R.id.user_item_contacts, "field 'userItemContacts'", UserInfoItemView.class);
    viewContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LeRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserInfoBaseIdentActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.tbToolbar = null;
    target.tvTitle = null;
    target.userItemCompanyName = null;
    target.userItemCompanyJob = null;
    target.userItemCompanyAreaProvince = null;
    target.userItemCompanyAreaCity = null;
    target.userItemCompanyAreaDistrict = null;
    target.userItemCompanyArea = null;
    target.btnUserItemCompanyArea = null;
    target.userItemValidityTime = null;
    target.userItemCompanyAddr = null;
    target.edUserItemCompanyPhone = null;
    target.layUserBaseInfo = null;
    target.btnConfirm = null;
    target.layCoord = null;
    target.backPopShowShadow = null;
    target.userItemContacts = null;
    target.recyclerView = null;

    // Listeners are removed, not just the references dropped, because each anonymous listener
    // captures the target activity.
    viewAreaProvince.setOnClickListener(null);
    viewAreaProvince = null;
    viewAreaCity.setOnClickListener(null);
    viewAreaCity = null;
    viewAreaDistrict.setOnClickListener(null);
    viewAreaDistrict = null;
    viewAreaButton.setOnClickListener(null);
    viewAreaButton = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewContacts.setOnClickListener(null);
    viewContacts = null;

    // The base binding releases its own fields last, after everything this subclass set.
    super.unbind();
  }
}
