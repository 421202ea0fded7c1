/*
 * ViewPager whose swipe paging can be switched off at run time. While it is off, touch events are
 * neither handled nor intercepted, so child views still receive them and pages change only through
 * code.
 */
package net.cyritro.dynmessagediffusion.ui.fragments.mvvm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.pagingEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return (pagingEnabled) ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (pagingEnabled) ? super.onInterceptTouchEvent(ev) : false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
