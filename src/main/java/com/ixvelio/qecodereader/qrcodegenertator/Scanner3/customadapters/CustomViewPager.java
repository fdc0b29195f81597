/*
 * ViewPager whose swiping can be turned off through setPagingEnabled. While pagingEnabled is
 * false, both touch hooks return false without calling the parent, so drags are neither
 * intercepted nor used to move pages, and touches stay with the child views.
 */
package com.ixvelio.qecodereader.qrcodegenertator.Scanner3.customadapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts like a plain ViewPager until it is switched off.
     */
    public boolean pagingEnabled = true;

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);

        }

        return false;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }


}
