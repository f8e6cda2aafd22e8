/*
 * Shows the details of one borrowing product, including lists of qualification and condition
 * entries, and lets the user move on to the periods screen. init sets a fixed title, reads a
 * product id from the launching intent and asks the ProductDetailPresenter to load it. The result
 * comes back through onDetailSuccess, which fills the text views and builds an adapter for each
 * non-empty list, up to three in all. The shared adapter field is reassigned for each list.
 * onActivityResult requests the same load again when the result code matches either of the two
 * private constants.
 */
package com.brilavik.android.app.ui.activity.borrow;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.borrow.BorrowProduct;
import com.brilavik.android.app.bean.grow.ApplyCondition;
import com.brilavik.android.app.bean.grow.ApplyQualification;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.borrow.ProductDetailPresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.adapter.BaseRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.borrow.BorrowRiskView;
import com.brilavik.android.app.widget.LeRecyclerView;

import java.util.List;

/**
 * Implements BorrowRiskView, whose onDetailSuccess callback receives the loaded product.
 */
public class BorrowMoneyProductDetailActivity extends BaseActivity implements BorrowRiskView {

  @BindView(R.id.btn_product_detail_go_next_step) Button btnProductDetailGoNextStep;
  @BindView(R.id.img_product_logo_borrow_money_product_detail)
  ImageView imgProductLogoBorrowMoneyProductDetail;

  /**
   * Read once in init and passed on unchanged to the periods screen; when it is null or empty, no
   * load is requested.
   */
  private String productId;

  @BindView(R.id.tb_toolbar) Toolbar tbToolbar;
  @BindView(R.id.tv_title) TextView tvTitle;

  @BindView(R.id.tv_product_borrow_quota_borrow_money_product_detail)
  TextView tvProductBorrowQuotaBorrowMoneyProductDetail;
  @BindView(R.id.tv_product_borrow_interest_borrow_money_product_detail)
  TextView tvProductBorrowInterestBorrowMoneyProductDetail;
  @BindView(R.id.tv_product_borrow_periods_number_borrow_money_product_detail)
  TextView tvProductBorrowPeriodsNumberBorrowMoneyProductDetail;
  @BindView(R.id.tv_product_loan_day_borrow_money_product_detail)
  TextView tvProductLoanDayBorrowMoneyProductDetail;
  @BindView(R.id.tv_requiredApplyCondition_product_detail)
  TextView tvRequiredApplyConditionProductDetail;
  @BindView(R.id.tv_selecteApplyCondition_product_detail)
  TextView tvSelecteApplyConditionProductDetail;

  @BindView(R.id.recycler_view_applyQualification_product_detail)
  LeRecyclerView recyclerViewApplyQualificationProductDetail;
  @BindView(R.id.recycler_view_requiredApplyCondition_product_detail)
  LeRecyclerView recyclerViewRequiredApplyConditionProductDetail;
  @BindView(R.id.recycler_view_selecteApplyCondition_product_detail)
  LeRecyclerView recyclerViewSelecteApplyConditionProductDetail;

  @BindView(R.id.lay_money_product_detail_go_borrow)
  LinearLayout layMoneyProductDetailGoBorrow;
  /**
   * Reassigned for each list that is built, so after onDetailSuccess it refers to the last adapter
   * created.
   */
  private BaseRecyclerAdapter adapter;
  /**
   * Matched against the result code in onActivityResult; both values lead to the same reload.
   */
  private final int requestCodeRefresh = 101;
  private final int requestCodeReload = 102;

  /**
   * Delegates to createDetailPresenter so a subclass can supply its own ProductDetailPresenter;
   * the casts in this class assume the presenter is of that type.
   */
  @Override protected BasePresenter createPresenter() {
    return createDetailPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_borrow_money_product_detail;
  }

  protected ProductDetailPresenter createDetailPresenter() {
    return new ProductDetailPresenter();
  }

  @Override protected void init() {
    tvTitle.setText("出资方详情");
    setSupportActionBar(tbToolbar);
    // A null intent, or a missing PRODUCT_ID extra, leaves productId null.
    if (getIntent() != null) {
      productId = getIntent().getStringExtra("PRODUCT_ID");
    }
    initData();
  }

  private void initData() {
    // Without an id nothing is requested, so the views keep whatever the layout gives them.
    if (!TextUtils.isEmpty(productId)) {
      ((ProductDetailPresenter) presenter).loadProductDetail(productId);
    }

  }

  /**
   * Numbers are shown by string concatenation; for example, a minimum of 1000 and a maximum of
   * 5000 show as 1000-5000, and 12 periods show as 12 followed by a fixed month suffix. A getter
   * that returns a null object would show the text null.
   */
  @Override public void onDetailSuccess(BorrowProduct product) {
    tvProductBorrowQuotaBorrowMoneyProductDetail.setText(
        product.getMinAmount() + "-" + product.getMaxAmount());
    tvProductBorrowInterestBorrowMoneyProductDetail.setText("月息" + product.getMonthRate() + "左右");
    tvProductBorrowPeriodsNumberBorrowMoneyProductDetail.setText(product.getPeriods() + "个月");
    tvProductLoanDayBorrowMoneyProductDetail.setText(product.getRemark());
    tvRequiredApplyConditionProductDetail.setText(product.getRequiredRemark());
    tvSelecteApplyConditionProductDetail.setText(product.getSelecteRemark());
    final List<ApplyQualification> applyQualifications = product.getApplyQualification();
    final List<ApplyCondition> requiredApplyConditions = product.getRequiredApplyCondition();
    final List<ApplyCondition> selecteApplyConditions = product.getSelecteApplyCondition();
    // Each list is bound only when it is non-null and non-empty; otherwise its RecyclerView keeps
    // whatever adapter it already had.
    if (applyQualifications != null && applyQualifications.size() > 0) {
      adapter = new BaseRecyclerAdapter<ApplyQualification>(this,
          R.layout.item_user_borrow_applycondition, applyQualifications) {
        @Override public void convert(SuperRecycleViewHolder holder, int position,
            final ApplyQualification qualification) {
          holder.setText(R.id.tv_name_borrow_applycondition, qualification.getName());
          // Status 1 hides the incomplete button and shows the complete label. Any other status
          // only sets the incomplete view's text and leaves visibility as the layout inflated it.
          if (qualification.getStatus() == 1) {
            holder.setVisible(R.id.btn_status_incomplete_borrow_applycondition, false);
            holder.setVisible(R.id.tv_status_complete_borrow_applycondition, true);
            holder.setText(R.id.tv_status_complete_borrow_applycondition, "符合");
          } else {
            holder.setText(R.id.tv_status_incomplete_borrow_applycondition, "未符合");
          }
          // Hides the divider on the last row; for example, with 3 entries, position 2 is the last
          // one.
          if (position == applyQualifications.size() - 1) {
            holder.setVisible(R.id.line_usergrow_quota_base, false);
          }
        }
      };
      recyclerViewApplyQualificationProductDetail.setAdapter(adapter);
      // A pool size of zero for this item type means recycled views are discarded rather than
      // pooled, so a row whose visibility convert changed is not passed from the pool to another
      // position.
      recyclerViewApplyQualificationProductDetail.getRecycledViewPool()
          .setMaxRecycledViews(adapter.getItemViewType(0), 0);
    }
    if (requiredApplyConditions != null && requiredApplyConditions.size() > 0) {
      adapter = new BaseRecyclerAdapter<ApplyCondition>(this,
          R.layout.item_user_borrow_applycondition, requiredApplyConditions) {
        @Override public void convert(SuperRecycleViewHolder holder, int position,
            final ApplyCondition condition) {
          holder.setText(R.id.tv_name_borrow_applycondition, condition.getName());
          switch (condition.getCode()) {
            case "ocr":
              break;
            case "alipay":
              break;
            case "address":
              break;
            case "operator":
              break;
          }
          // Condition rows use the same complete or incomplete split, but the incomplete side has
          // two labels.
          if (condition.getStatus() == 1) {
            holder.setVisible(R.id.btn_status_incomplete_borrow_applycondition, false);
            holder.setVisible(R.id.tv_status_complete_borrow_applycondition, true);
          } else {
            // Status 3 gets its own label; every other status that is not 1, such as 0 or 2, shows
            // the second label.
            if (condition.getStatus() == 3) {
              holder.setText(R.id.tv_status_incomplete_borrow_applycondition, "已失效");
            } else {
              holder.setText(R.id.tv_status_incomplete_borrow_applycondition, "未完成");
            }
            // Only rows whose status is not 1 get a listener on the incomplete button.
            holder.setOnClickListener(R.id.btn_status_incomplete_borrow_applycondition,
                new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    switch (condition.getCode()) {
                      case "ocr":
                        break;
                      case "alipay":
                        break;
                      case "address":
                        break;
                      case "operator":
                        break;
                    }
                  }
                });
          }
          // Compared with the size of the captured list, so the divider is hidden on this list's
          // last row, not on another list's.
          if (position == requiredApplyConditions.size() - 1) {
            holder.setVisible(R.id.line_usergrow_quota_base, false);
          }
        }
      };
      recyclerViewRequiredApplyConditionProductDetail.setAdapter(adapter);
      recyclerViewRequiredApplyConditionProductDetail.getRecycledViewPool()
          .setMaxRecycledViews(adapter.getItemViewType(0), 0);
    }
    // The optional conditions follow the same display rules as the required ones and use the same
    // row layout.
    if (selecteApplyConditions != null && selecteApplyConditions.size() > 0) {
      adapter = new BaseRecyclerAdapter<ApplyCondition>(this,
          R.layout.item_user_borrow_applycondition, selecteApplyConditions) {
        @Override public void convert(SuperRecycleViewHolder holder, int position,
            final ApplyCondition condition) {
          holder.setText(R.id.tv_name_borrow_applycondition, condition.getName());
          switch (condition.getCode()) {
            case "ocr":
              break;
            case "alipay":
              break;
            case "address":
              break;
            case "operator":
              break;
          }
          if (condition.getStatus() == 1) {
            holder.setVisible(R.id.btn_status_incomplete_borrow_applycondition, false);
            holder.setVisible(R.id.tv_status_complete_borrow_applycondition, true);
          } else {
            if (condition.getStatus() == 3) {
              holder.setText(R.id.tv_status_incomplete_borrow_applycondition, "已失效");
            } else {
              holder.setText(R.id.tv_status_incomplete_borrow_applycondition, "未完成");
            }
            holder.setOnClickListener(R.id.btn_status_incomplete_borrow_applycondition,
                new View.OnClickListener() {
                  @Override public void onClick(View v) {
                    switch (condition.getCode()) {
                      case "ocr":
                        break;
                      case "alipay":
                        break;
                      case "address":
                        break;
                      case "operator":
                        break;
                    }
                  }
                });
          }
          // As above, the last row of this list has no divider.
          if (position == selecteApplyConditions.size() - 1) {
            holder.setVisible(R.id.line_usergrow_quota_base, false);
          }
        }
      };
      recyclerViewSelecteApplyConditionProductDetail.setAdapter(adapter);
      recyclerViewSelecteApplyConditionProductDetail.getRecycledViewPool()
          .setMaxRecycledViews(adapter.getItemViewType(0), 0);
    }
  }

  /**
   * Opens the periods screen for this product.
   */
  @OnClick(R.id.btn_product_detail_go_next_step) public void onClick(View view) {
    // Branches on the view id so more buttons could share this handler. The id is passed on under
    // the same PRODUCT_ID key that init reads, and the screen is started with startActivity, so it
    // returns no result here.
    switch (view.getId()) {
      case R.id.btn_product_detail_go_next_step:
        startActivity(new Intent(this, BorrowMoneyDetailPeriodsActivity.class).putExtra("PRODUCT_ID", productId));
        break;
    }
  }

  /**
   * Either matching code reloads the current product, and onDetailSuccess then rebuilds the
   * non-empty lists; any other code skips straight to the base call.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (resultCode) {
      case requestCodeRefresh:
        if (!TextUtils.isEmpty(productId)) {
          ((ProductDetailPresenter) presenter).loadProductDetail(productId);
        }
        break;
      case requestCodeReload:
        if (!TextUtils.isEmpty(productId)) {
          ((ProductDetailPresenter) presenter).loadProductDetail(productId);
        }
        break;
    }
    // Base handling runs after any reload request, for every result.
    super.onActivityResult(requestCode, resultCode, data);
  }
}
