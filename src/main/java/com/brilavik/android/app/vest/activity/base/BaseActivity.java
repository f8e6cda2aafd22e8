/*
 * Base for screens that hide the action bar, take their content from a subclass and tint the
 * status bar before handing over to the subclass. onCreate runs in a fixed order: set the content
 * from getLayout, make the status bar translucent, colour it, bind views with ButterKnife, then
 * call init. Because init comes last, it can use bound fields. The flag stored by
 * setTranslucentStatus gates setStatusBarColor, and the Unbinder created in onCreate is released
 * in onDestroy.
 */
package com.brilavik.android.app.vest.activity.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilavik.android.app.R;
import com.brilavik.android.app.ui.activity.base.ScreenCompatActivity;
import com.brilavik.android.app.util.SystemBarTintManager;

import java.util.List;

public abstract class BaseActivity extends ScreenCompatActivity {

    public static final String BUNDLE = "BUNDLE";
    private Unbinder unbinder;
    private SystemBarTintManager statusBarTintManager;
    private boolean translucentStatus = false;

    @Override
    public void onCreate ( @Nullable final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        final ActionBar supportActionBar = getSupportActionBar();

        if ( null != supportActionBar ) {
            supportActionBar.hide();
        }

        // getLayout is called again for each check, so it must return the same kind of value each
        // time. An Integer is used as a layout resource id and a View as the content itself;
        // anything else, including null, throws.
        if ( getLayout() instanceof Integer ) {
            setContentView( ( int ) getLayout() );
        } else if ( getLayout() instanceof View ) {
            setContentView( ( View ) getLayout() );
        } else {
            throw new RuntimeException( "getLayout must return int or view." );
        }

        this.setTranslucentStatus( true );
        this.setStatusBarColor( R.color.colorAccent );

        // Binding has to come after setContentView because ButterKnife searches the window's views
        // for the annotated ids.
        unbinder = ButterKnife.bind( this );

        init();
    }

    protected abstract Object getLayout ( );

    protected abstract void init ( );

    /**
     * Returns the first non-null fragment that reports itself visible, in the order the fragment
     * manager lists them. Returns null when none is visible or the list is null.
     */
    protected Fragment getVisibleFragment () {
        final List< Fragment > fragments = getSupportFragmentManager().getFragments();

        if ( null != fragments ) {
            for ( final Fragment fragment : fragments ) {
                if ( null != fragment && fragment.isVisible() ) {
                    return fragment;
                }
            }
        }

        return null;
    }

    protected void setTranslucentStatus ( final boolean _translucentStatus ) {
        translucentStatus = _translucentStatus;

        // Window flags are only added on API 19 and 20; on other versions the call just records
        // the flag for setStatusBarColor.
        if ( translucentStatus && ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) ) {
            final Window window = getWindow();

            window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
            window.addFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION );
        }
    }

    /**
     * Does nothing unless translucent status was turned on. On API 19–20 the colour is drawn by a
     * SystemBarTintManager that is created on first use and reused afterwards. From API 21 the
     * window's own status bar colour is set, and below 19 nothing changes. colorResId must be a
     * colour resource id, not a colour value.
     */
    protected void setStatusBarColor ( final int colorResId ) {
        if ( translucentStatus ) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ) {
                if ( null == statusBarTintManager ) {
                    statusBarTintManager = new SystemBarTintManager( this );
                }

                statusBarTintManager.setStatusBarTintEnabled( true );
                statusBarTintManager.setStatusBarTintResource( colorResId );
            } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                final Window window = getWindow();

                window.setStatusBarColor( getResources().getColor( colorResId ) );
            }
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();

        // Null only when binding never ran in onCreate.
        if ( null != unbinder ) {
            unbinder.unbind();
        }

        System.gc();
    }

    @Override
    public void finish () {
        super.finish();
    }
}
