/*
 * Shows a list of ArticleBO items, each as an image loaded from the article's URL with an optional
 * title bar. Tapping a row opens that article's web page in CommonH5Activity. convert casts each
 * item to ArticleBO, so the list must hold only that type.
 */
package com.brilavik.android.app.vest.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bratatro.sdk.config.Config;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavik.android.app.R;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.ui.activity.base.CommonH5Activity;
import com.brilavik.android.app.vest.bean.ArticleBO;

import java.util.List;

/**
 * 文章Adapter
 *
 */
public class ArticleAdapter extends BaseQuickAdapter {


    public ArticleAdapter(@Nullable List data) {
        super(R.layout.item_article, data);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder holder, Object item) {
        convertArticle(holder, (ArticleBO) item);
    }

    @SuppressLint("ResourceType")
    protected void convertArticle(final BaseViewHolder holder, final ArticleBO item) {

        Glide.with(holder.itemView).load(item.getArticleURL()).into((ImageView) holder.getView(R.id.iv));

        //标题为空时隐藏底部栏
        if (TextUtils.isEmpty(item.getTitle())) {
            // Visibility is set on both branches because recycled holders keep the state of the
            // item they showed before.
            holder.setVisible(R.id.layout_bottom, false);
        } else {
            holder.setVisible(R.id.layout_bottom, true);
            holder.setText(R.id.tv_title, item.getTitle());
        }

        // A new listener is set on each bind so that a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( final View v ) {
                final Context context = holder.itemView.getContext();
                final Intent intent = new Intent( context , CommonH5Activity.class );

                // The host is the public test base when the SDK config reports debug, else the
                // production base. For id 42 the extra becomes that host followed by
                // /article/articleDesc?id=42.
                intent.putExtra( "url" , ( Config.isDebug() ? ServiceAPIConstant.API_BASE_URL_PUBLIC_TEST_NEW : ServiceAPIConstant.API_BASE_URL_NEW ) + "/article/articleDesc" + "?id=" +item.getId() );

                context.startActivity( intent );
            }
        });
    }
}
