/*
 * Shows the user's message centre. init asks a MessagePresenter for messages, and
 * showCentreMessages renders the list in a recycler view or shows an empty-state layout when there
 * is none. Each message picks one of three row layouts from its colour type. Only type-3 rows load
 * an image and react to taps, which open either LuckDrawGameActivity with the message's URL or an
 * activity named in the message. Back navigation starts the home screen when the application's
 * activity stack is nearly empty, and onNewIntent replaces the stored intent so later reads see
 * the latest extras.
 */
package com.brilavik.android.app.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.R;
import com.brilavik.android.app.bean.userinfo.CentreMessage;
import com.brilavik.android.app.bean.userinfo.Message;
import com.brilavik.android.app.presenter.BasePresenter;
import com.brilavik.android.app.presenter.account2.MessagePresenter;
import com.brilavik.android.app.ui.activity.BaseActivity;
import com.brilavik.android.app.ui.activity.main.wecash.HomeActivityWecash;
import com.brilavik.android.app.ui.adapter.MultiItemRecyclerAdapter;
import com.brilavik.android.app.ui.adapter.MultiItemTypeSupport;
import com.brilavik.android.app.ui.adapter.SuperRecycleViewHolder;
import com.brilavik.android.app.ui.view.user.MessageView;
import com.brilavik.android.app.util.TimeUtil;
import com.brilavik.android.app.widget.LeRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class MessageCentreActivity extends BaseActivity implements MessageView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_toolbar)
    Toolbar layout_toolbar;
    @BindView(R.id.recycler_message_centre)
    LeRecyclerView recyclerMessageCentreNomessage;
    @BindView(R.id.view_message_centre_nomessage)
    LinearLayout viewMessageCentreNomessage;

    private String[] messageTypes;
    private MultiItemRecyclerAdapter messageAdapter;

    /**
     * Shared image options for type-3 rows. Images are cached in memory and on disk and scaled to
     * the target view's size. They are decoded as RGB_565, which uses two bytes per pixel instead
     * of four.
     */
    private DisplayImageOptions options =
            new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.back_start_block2)  // 如果uri为空
                    .showImageOnFail(R.mipmap.back_start_block2)       // 如果加载失败
                    .delayBeforeLoading(1)
                    .cacheInMemory()
                    .cacheOnDisc()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();


    private CentreMessage centreMessage;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createMessageCentrePresenter, whose MessagePresenter return type keeps the
        // cast in init valid. Overriding createPresenter itself to return another presenter type
        // would break that cast.
        return createMessageCentrePresenter();
    }

    protected MessagePresenter createMessageCentrePresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void init() {
        tvTitle.setText(R.string.message_centre);
        setSupportActionBar(layout_toolbar);
        // Records an analytics event for this page, then asks the presenter to load messages. The
        // list is rendered when showCentreMessages is called.
        MobclickAgent.onEvent(this, "xiaoxinzhongxinyemian");
        ((MessagePresenter) presenter).loadMessages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_centre;
    }

    @Override
    public void showCentreMessages(CentreMessage centreMessages) {
        // A null or empty list shows the empty-state layout and returns without touching the
        // recycler, so any adapter set by an earlier call stays in place.
        if (centreMessages.msgList == null || centreMessages.msgList.size() <= 0){
            viewMessageCentreNomessage.setVisibility(View.VISIBLE);
            return;
        }
        // A new adapter is built on every call, so the whole list is replaced rather than updated
        // item by item.
        messageAdapter = new MultiItemRecyclerAdapter<Message>(this, centreMessages.msgList, new MultiItemTypeSupport<Message>() {
            @Override
            public int getLayoutId(int itemType) {
                int layoutId;
                // Layout ids follow the item types from getItemType. Types 1 and 3 have their own
                // layouts, and every other type, in practice 2, uses item_centre_message2.
                switch (itemType) {
                    case 1:
                        layoutId = R.layout.item_centre_message1;
                        break;
                    case 3:
                        layoutId = R.layout.item_centre_message3;
                        break;
                    default:
                        layoutId = R.layout.item_centre_message2;
                        break;
                }
                return layoutId;
            }

            @Override
            public int getItemType(int position, Message message) {
                int itemType;
                // Colour types 1 and 3 pass through unchanged as item types, and any other value,
                // such as 0 or 5, becomes 2. For example, a message with colour type 5 is drawn
                // with item_centre_message2 and gets neither an image nor click handling.
                switch (message.getColorType()) {
                    case 1:
                        itemType = 1;
                        break;
                    case 3:
                        itemType = 3;
                        break;
                    default:
                        itemType = 2;
                        break;
                }
                return itemType;
            }
        }) {
            @Override
            public void convert(SuperRecycleViewHolder holder, int position, final Message item) {
                // Only view type 3 gets extra binding. Types 1 and 2 go straight to the shared
                // text fields below.
                switch (holder.getItemViewType()) {
                    case 3:
                        // With an empty image URL no load is started, and the ImageView shows the
                        // empty-URI image.
                        if (!TextUtils.isEmpty(item.getActivityImg()))
                            ImageLoader.getInstance().displayImage(item.getActivityImg(), (ImageView) holder.getView(R.id.img_pic_message_centre_item), options);
                        else
                            ImageLoader.getInstance().displayImage(null, (ImageView) holder.getView(R.id.img_pic_message_centre_item), options);
                        // Taps do nothing unless the message's jump flag is 1. The jump type then
                        // selects the target, and any type other than 2 or 3 opens nothing.
                        holder.setOnClickListener(R.id.lay_message_centre, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getJump() == 1) {
                                    //跳转类型 2-URL 3-APP内部页面
                                    switch (item.getJumpType()) {
                                        case 1:
                                            new ArrayList<>().add("1");
                                            break;
                                        case 2:
                                            new ArrayList<>().add("2");
                                            // LuckDrawGameActivity is started only when the
                                            // message carries a non-empty activity URL. The URL,
                                            // id, type and name are passed as the LUCK_URL,
                                            // ACTIVITY_ID, ACTIVITY_TYPE and BANNER_TITLE extras.
                                            Intent intentWich = new Intent(MessageCentreActivity.this, LuckDrawGameActivity.class);
                                            if (!TextUtils.isEmpty(item.getActivityUrl())) {
                                                intentWich.putExtra("LUCK_URL", item.getActivityUrl());
                                                intentWich.putExtra("ACTIVITY_ID", item.getActivityId());
                                                intentWich.putExtra("ACTIVITY_TYPE", item.getActivityType());
                                                intentWich.putExtra("BANNER_TITLE", item.getActivityName());
                                                startActivity(intentWich);
                                            }
                                            break;
                                        case 3:
                                            new ArrayList<>().add("3");
                                            if (!TextUtils.isEmpty(item.getJumpAndroidClass())) {
                                                try {
                                                    // The message's class name is appended to the
                                                    // activity package prefix. For example,
                                                    // "user.MessageCentreActivity" resolves to
                                                    // com.brilavik.android.app.ui.activity.user.MessageCentreActivity.
                                                    // If lookup or instantiation fails with one of the
                                                    // caught exceptions, the stack trace is printed and
                                                    // nothing is started.
                                                    Class c = Class.forName("com.brilavik.android.app.ui.activity." + item.getJumpAndroidClass()).newInstance().getClass();
                                                    Intent intent = new Intent(MessageCentreActivity.this, c);
                                                    startActivity(intent);
                                                } catch (InstantiationException e) {
                                                    e.printStackTrace();
                                                } catch (IllegalAccessException e) {
                                                    e.printStackTrace();
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                } catch (NullPointerException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }
                        });
                        break;
                }
                // These three text fields are set for every row type, and TimeUtil formats the
                // time from the message's creation timestamp.
                holder.setText(R.id.tv_time_message_centre_item, TimeUtil.milliToRecentToday(item.getCreatedAt()) );
                holder.setText(R.id.tv_title_message_centre_item, item.getTitle());
                holder.setText(R.id.tv_detail_message_centre_item, item.getContent());
            }
        };
        recyclerMessageCentreNomessage.setAdapter(messageAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent, as read in onResume, return the extras of the
        // latest launch rather than the first.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button goes through onBackPressed, so it gets the same home-screen
        // fallback as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With fewer than two entries on the application's activity stack, the home screen is
        // started first and the default handling then finishes this activity. Going back from this
        // screen on its own therefore still leads to the home screen.
        if (LBDApplication.getInstance().getActivityStackSize() < 2) {
            Intent intent = new Intent(this, HomeActivityWecash.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set keys = bundle.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = bundle.getString(key);
            }
        }
    }
}
