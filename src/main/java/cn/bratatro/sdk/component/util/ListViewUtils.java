/*
 * Sizes a ListView to the full height of its rows, and caches child-view lookups in a view's tag.
 */
package cn.bratatro.sdk.component.util;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表组件工具类
 *
 */
public class ListViewUtils {

    /**
     * 设置没有滚动条的listViw高度为内容真实高度
     * @param listView
     */
    public static void setListViewHeightToContent(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no adapter nothing changes; otherwise each row is built anew and measured with zero
        // specs, which are UNSPECIFIED, so rows report their natural height. Example: three 40px
        // rows with a 2px divider give 120 + 2*2 = 124px; an empty adapter gives 0.
        if (listAdapter != null) {
            // 总高度
            int totalHeight = 0;
            // listAdapter.getCount()返回数据项的数目
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // listAdapter.getView(i, null, listView)得到每个listView的item项的布局
                View listViewItem = listAdapter.getView(i, null, listView);
                // 计算子项View 的宽高
                listViewItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listViewItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams lp = listView.getLayoutParams();
            lp.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度，
            listView.setLayoutParams(lp);
        }
    }

    /**
     * 在resourceView的tag中缓存子View，避免重复findViewById
     */
    @SuppressWarnings({ "unchecked", "unused" })
	public static <T extends View> T findViewCached(final View resourceView, final int resId){
    	// The tag must be unset or a SparseArray set by this method; any other tag object throws
    	// ClassCastException here.
    	SparseArray<View> viewCache = (SparseArray<View>)resourceView.getTag();
        if (viewCache == null) {
        	viewCache = new SparseArray<View>();
        	resourceView.setTag(viewCache);
        }

    	View childView = viewCache.get(resId);
        if (childView == null) {
        	childView = resourceView.findViewById(resId);
        	// A null lookup is stored too, and get then returns null again, so findViewById
        	// repeats on each call for that id.
        	viewCache.put(resId, childView);
        }
        return (T) childView;
    }
}
