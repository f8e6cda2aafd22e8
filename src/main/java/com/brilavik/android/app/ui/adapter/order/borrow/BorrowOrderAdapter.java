/*
 * Binds a list of order maps to list rows that each hold six alternative action panels, one per
 * group of order states. onBindViewHolder reads the order's fields with defaults, lets the status
 * code choose a panel through showOnlyActionView, and wires that panel's buttons. It then writes
 * the amount, order code, status text, date and product icon into the same panel. Button clicks
 * either show a repayment reminder dialog or hand the order to the OrderActionListener and store
 * it in VersionDataCache. Status 50 instead opens BorrowOrderActivity.
 */
package com.brilavik.android.app.ui.adapter.order.borrow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratatro.sdk.common.util.ValueConverter;
import cn.bratatro.sdk.component.util.TextViewUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.CommonConstant;
import com.brilavik.android.app.ui.activity.order.BorrowOrderActivity;
import com.brilavik.android.app.ui.adapter.CommonViewHolder;
import com.brilavik.android.app.ui.adapter.MapListAdapter;
import com.brilavik.android.app.ui.fragment.order.DrawCashConfirmFragment;
import com.brilavik.android.app.util.DateFormatConverter;
import com.brilavik.android.app.version.VersionDataCache;
import com.brilavik.android.app.widget.PriceTextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Map;

public class BorrowOrderAdapter extends MapListAdapter {
	/**
	 * Ids of the six panels, filled in the constructor; the index is what viewCurItem refers to
	 * when the shared fields are bound.
	 */
	private int[] actionViewIds = new int[6];
	private Context context;
	private LayoutInflater inflater;
	private OrderActionListener listener;
	/**
	 * A single builder is shared by every row; each click sets its title, message and button again
	 * before creating a new dialog.
	 */
	private AlertDialog.Builder dialogBuilder;
	/**
	 * An empty productIcoUrl or a failed load shows the fallback mipmap; images are cached in
	 * memory and on disk and decoded as RGB_565.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.mipmap.ic_bank_order_hao)
			.showImageOnFail(R.mipmap.ic_bank_order_hao)
			.delayBeforeLoading(1).cacheInMemory().cacheOnDisc()
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new SimpleBitmapDisplayer()).build();


	public BorrowOrderAdapter(Context context, OrderActionListener listener) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.dialogBuilder = new AlertDialog.Builder(context);
		actionViewIds[0] = R.id.ll_checking_order;
		actionViewIds[1] = R.id.ll_withdraw_order;
		actionViewIds[2] = R.id.ll_repay_order;
		actionViewIds[3] = R.id.ll_remark_order;
		actionViewIds[4] = R.id.ll_other_order;
		actionViewIds[5] = R.id.ll_pay_over;
	}

	@Override
	public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CommonViewHolder(inflater.inflate(
				R.layout.item_borrow_order_wecash, parent, false), context);
	}

	@Override
	public void onBindViewHolder(CommonViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		// A null item leaves the recycled row as it was, since nothing below runs.
		final Map<String, Object> order = getItem(position);
		if (order != null) {
			// A missing status converts to 0, so such orders fall into the first group of cases.
			final  int status = ValueConverter.asInteger(order.get("status"), 0);
			String statusMessage = ValueConverter.asString(order.get("statusMessage"), "");
			//根据状态，设置行为按钮状态
			String code = ValueConverter.asString(order.get("code"), "");
			String createdAt = ValueConverter.asString(order.get("createdAt"), "");
			String loadDate = ValueConverter.asString(order.get("loadDate"), "");
			final String remark = ValueConverter.asString(order.get("remark"), "");
			int colorResId = R.color.lbd_red;
			double approveAmount = ValueConverter.asDouble(order.get("approveAmount"), 0d);

			final int fundsPartnerId = ValueConverter.asInteger(order.get("fundspartnerId"), 0);
			String wecashOrderNo=ValueConverter.asString(order.get("wecashOrderNo"),"");
			// 获取是否逾期判断
			final int havingOverdueingPlans = ValueConverter.asInteger(
					order.get("havingOverdueingPlans"), 0);

			final int havingBinds = ValueConverter.asInteger(
					order.get("havingBinds"), 0);

			String productIcoUrl = ValueConverter.asString(order.get("productIcoUrl"), ""); 
			// Index into actionViewIds of the panel this status shows; each case sets it to the
			// same index it passes to showOnlyActionView, so the shared fields after the switch
			// land in the visible panel.
			int viewCurItem=0;
			switch (status) {
			case 0:
			case 4:
			case 10:
			case 20:
				viewCurItem=0;
				showOnlyActionView(holder, actionViewIds[0]);
				TextViewUtils.setText(holder.findView(actionViewIds[0]),
						R.id.btn_examineing_repayment, "订单详情");
				// 订单详情
				holder.findView(R.id.btn_examineing_repayment).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// For funds partners 1 and 3 the click only shows the
								// automatic-deduction reminder, and the listener is not called.
								if(fundsPartnerId == 1 || fundsPartnerId == 3){
									dialogBuilder
											.setTitle("提示")
											.setMessage(
													"大人，还款日当天系统会自动扣取您当期账单的应还金额，请提前确认银行卡内有足额资金。谢谢。(*^__^*)。\n如有疑问，咨询客服：010-12345678。\n");
									dialogBuilder.setPositiveButton("确认",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});

									dialogBuilder.create().show();

								} else {
									listener.handleOrder(order);
									// The order is kept on the VersionDataCache singleton after
									// the listener has handled it.
									VersionDataCache.getInstance().setConfig(order);
								}
							}
						});
				colorResId = R.color.lbd_red;
				break;
			case 2:
			case 12:
			case 22:
			case 52:
				//审核未通过
				viewCurItem=3;
				showOnlyActionView(holder, actionViewIds[3]);
				colorResId = R.color.order_gray_light;
				final TextView remarkTV = (TextView) holder
						.findView(R.id.tv_remark_content);
				final View remarkIcon = holder.findView(R.id.ll_remark);
				// Rows are recycled, so the remark text, its visibility, the arrow rotation and
				// the open flag are reset on every bind; otherwise a remark opened on an earlier
				// order would still show.
				remarkTV.setText("");
				remarkTV.setVisibility(View.GONE);
				remarkIcon.setRotation(0);
				remarkIcon.setTag(false);
				remarkIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tag holds whether the remark is open; a missing or non-boolean tag
						// counts as closed.
						boolean open = ValueConverter.asBoolean(v.getTag(), false);
						ObjectAnimator openAnimator = ObjectAnimator.ofFloat(v,
								"rotation", 0, 90).setDuration(600);
						ObjectAnimator closeAnimator = ObjectAnimator.ofFloat(v,
								"rotation", 90, 0).setDuration(600);
						if (open) {
							closeAnimator.start();
							closeAnimator.addListener(new AnimatorListenerAdapter() {
								public void onAnimationEnd(Animator animation) {
									super.onAnimationEnd(animation);
									// Closing rotates the arrow from 90 back to 0 over 600 ms and
									// hides the text only when the animation ends.
									remarkTV.setVisibility(View.GONE);
								};
							});
						} else {
							openAnimator.start();
							openAnimator.addListener(new AnimatorListenerAdapter() {
								public void onAnimationEnd(Animator animation) {
									super.onAnimationEnd(animation);
									// The remark text is filled in only when the opening rotation
									// ends, so it appears after the arrow reaches 90 degrees.
									remarkTV.setText(remark);
									remarkTV.setVisibility(View.VISIBLE);
								};
							});
						}
						// The flag flips at once, not when the animation ends, so a second tap
						// during an animation runs the opposite direction.
						v.setTag(!open);
					}


				});
				TextViewUtils.setText(holder.findView(actionViewIds[3]),
						R.id.btn_not_pass_repayment, "审核不通过");
				holder.findView(R.id.btn_not_pass_repayment).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(fundsPartnerId == 1 || fundsPartnerId == 3){
									dialogBuilder
											.setTitle("提示")
											.setMessage(
													"大人，还款日当天系统会自动扣取您当期账单的应还金额，请提前确认银行卡内有足额资金。谢谢。(*^__^*)。\n如有疑问，咨询客服：010-12345678。\n");
									dialogBuilder.setPositiveButton("确认",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});

									dialogBuilder.create().show();

								} else {
									listener.handleOrder(order);
									VersionDataCache.getInstance().setConfig(order);
								}
							}
						});
				break;
			case 50:
				viewCurItem=1;
				showOnlyActionView(holder, actionViewIds[1]);
				holder.findView(R.id.btn_draw_cash).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The order is stored before the activity starts.
								VersionDataCache.getInstance().setConfig(order);
								// BorrowOrderActivity is given the class name of
								// DrawCashConfirmFragment in the "content_fragment" extra. The
								// cast requires the adapter's context to be an Activity, and the
								// result comes back with request code 0.
								Intent intent = new Intent(context,
										BorrowOrderActivity.class);
								intent.putExtra("content_fragment",DrawCashConfirmFragment.class.getName());
								((Activity)context).startActivityForResult(intent, 0);
							}
						});
				colorResId = R.color.lbd_red;
				break;
			case 64:
				viewCurItem=2;
				showOnlyActionView(holder, actionViewIds[2]);
				colorResId = R.color.lbd_text_black;
				TextView stateTV = (TextView) holder.findView(R.id.tv_state_confirm_repayment);
				// On the first bind of this view the tag stores the text's original colors, so a
				// recycled view that was painted red as overdue can get them back.
				if (stateTV.getTag() == null) {
					stateTV.setTag(stateTV.getTextColors());
				}
				// Without overdue plans the label shows "repaying" or "auto-repayment bound",
				// depending on havingBinds. With any overdue plan it shows "overdue" in red.
				if(havingOverdueingPlans == 0) {
					stateTV.setTextColor((ColorStateList) stateTV.getTag());
					if (havingBinds == 0) {
						TextViewUtils.setText(holder.findView(actionViewIds[2]),
								R.id.tv_state_confirm_repayment, "还款中>");
					} else {
						TextViewUtils.setText(holder.findView(actionViewIds[2]),
								R.id.tv_state_confirm_repayment, "已绑定自动还款");
					}
				}else {
					TextViewUtils.setText(holder.findView(actionViewIds[2]),
							R.id.tv_state_confirm_repayment, "已逾期");
					((TextView)holder.findView(R.id.tv_state_confirm_repayment)).setTextColor(context.getResources().getColor(R.color.lbd_red));
				}
				// Same reminder-or-listener choice as in the other states.
				holder.findView(R.id.btn_confirm_detail_repayment)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(fundsPartnerId == 1 || fundsPartnerId == 3){
									dialogBuilder
											.setTitle("提示")
											.setMessage(
													"大人，还款日当天系统会自动扣取您当期账单的应还金额，请提前确认银行卡内有足额资金。谢谢。(*^__^*)。\n如有疑问，咨询客服：010-12345678。\n");
									dialogBuilder.setPositiveButton("确认",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});

									dialogBuilder.create().show();

								} else {
									listener.handleOrder(order);
									VersionDataCache.getInstance().setConfig(order);
								}
							}
						});
				break;
			case 68:
				viewCurItem=5;
				showOnlyActionView(holder, actionViewIds[5]);
				holder.findView(R.id.btn_check_repayment)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(fundsPartnerId != 1 || fundsPartnerId != 3){
									// Here the listener receives null instead of the order map,
									// while the map itself still goes to VersionDataCache.
									listener.handleOrder(null);
									VersionDataCache.getInstance().setConfig(order);
								}
							}
						});
				colorResId = R.color.order_gray_light;
				break;
			default:
				// 其余状态
				viewCurItem=4;
				showOnlyActionView(holder, actionViewIds[4]);
				// Statuses not listed above, for example 30 or 70, use the fifth panel with an
				// order-details button.
				TextViewUtils.setText(holder.findView(actionViewIds[4]),
						R.id.btn_detail_repayment, "订单详情");
				holder.findView(R.id.btn_detail_repayment).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(fundsPartnerId == 1 || fundsPartnerId == 3){
									dialogBuilder
											.setTitle("提示")
											.setMessage(
													"大人，还款日当天系统会自动扣取您当期账单的应还金额，请提前确认银行卡内有足额资金。谢谢。(*^__^*)。\n如有疑问，咨询客服：010-12345678。\n");
									dialogBuilder.setPositiveButton("确认",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(
														DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											});

									dialogBuilder.create().show();

								} else {
									listener.handleOrder(order);
									VersionDataCache.getInstance().setConfig(order);
								}
							}
						});
				colorResId = R.color.order_gray_light;
			}

			((PriceTextView) holder.findView(actionViewIds[viewCurItem]).
					findViewById(R.id.ptv_approve_amount))
					.setTextColor(context.getResources().getColor(colorResId));
			// The fraction is kept: 1999.99 shows as "1999.99" and 1999.0 as "1999".
			TextViewUtils.setText(holder.findView(actionViewIds[viewCurItem]), R.id.ptv_approve_amount, BigDecimal.valueOf(approveAmount).stripTrailingZeros().toPlainString());
			// The code is appended to the prefix string resource; a missing code gives the bare
			// prefix.
			TextViewUtils.setText(holder.findView(actionViewIds[viewCurItem]), R.id.tv_order_code, context.getString(R.string.borrow_order_code) + code);
			TextViewUtils.setText(holder.findView(actionViewIds[viewCurItem]), R.id.tv_order_status, statusMessage);
			// loadDate is parsed with the server time format and shown as yyyy-MM-dd.
			TextViewUtils.setText(holder.findView(actionViewIds[viewCurItem]), R.id.tv_apply_date,
					DateFormatConverter.convertDateFormat(loadDate, CommonConstant.serverTimeFormat, new SimpleDateFormat("yyyy-MM-dd")));

			// The date stays visible only from status 64 up. Status 50 hides it, while 64 and 68
			// show it; in the default group, 30 hides it and 70 shows it.
			if(status < 64){
				TextViewUtils.hide(holder.findView(actionViewIds[viewCurItem]), R.id.tv_apply_date);
			}

			ImageView orderBelongImg = (ImageView) holder.findView(actionViewIds[viewCurItem]).findViewById(R.id.img_order_belong);


			// The icon is loaded into the visible panel's image view using the shared options.
			ImageLoader.getInstance().displayImage(productIcoUrl, orderBelongImg, options);

		}
	}

	/**
	 * Makes the panel whose id matches actionView visible and hides the other five. A null holder
	 * changes nothing.
	 */
	private void showOnlyActionView(CommonViewHolder holder, int actionView) {
		if (holder != null) {
			for (int i = 0; i < actionViewIds.length; i++) {
				if (actionViewIds[i] == actionView) {
					holder.findView(actionViewIds[i]).setVisibility(View.VISIBLE);
				} else {
					holder.findView(actionViewIds[i]).setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Receives the order map when a row button is tapped, except for funds partners 1 and 3, where
	 * only the reminder dialog appears.
	 */
	public interface OrderActionListener {
		public void handleOrder(Map<String, Object> order);
	}

}
