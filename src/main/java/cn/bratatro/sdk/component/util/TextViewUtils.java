/*
 * Sets text, visibility and color on a TextView found by id under a container, doing nothing when
 * no view has that id.
 */
package cn.bratatro.sdk.component.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class TextViewUtils {

	 @SuppressWarnings("unchecked")
	  private static <T extends View> T findView(final View resourceView,final int resId){
	      return (T)resourceView.findViewById(resId);
	  }

	  public static void setText(View resourceView,final int resId,final String text){
		  // Passes isHide as false, so null or empty text clears the view instead of hiding it.
		  setText(resourceView, resId, text,false);
	  }

	  private static void setText(View resourceView,final int resId,final String text,boolean isHide){
		  TextView view = (TextView)findView(resourceView, resId);
	      if(view != null){
	    	  if(!TextUtils.isEmpty(text)) {
	    		  view.setText(text);
	    	  } else {
	    		  // With isHide set, empty text hides the view with GONE and leaves its old text;
	    		  // no method here makes it visible again.
	    		  if(isHide) {
	    			  view.setVisibility(View.GONE);
	    		  } else {
	    			  view.setText(null);
	    		  }
	    	  }
	      }
	  }
	  public static void hide(View resourceView,final int resId){
		  TextView view = (TextView)findView(resourceView, resId);
		  if(view != null){
		      view.setVisibility(View.GONE);
      	}
	  }
	  public static void setTextColor(View resourceView,final int resId,int textColor){
		  TextView view = (TextView)findView(resourceView, resId);
		  if(view != null){
			  view.setTextColor(textColor);
      	}
	  }
}
