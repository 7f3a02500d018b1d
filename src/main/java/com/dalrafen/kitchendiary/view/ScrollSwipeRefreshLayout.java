/*
 * Lets the pull-to-refresh gesture start only when the child view group passed to setViewGroup is
 * scrolled to its top. For a WebView it reads the web scroll offset. At the top it records the
 * touch-down point, so that mostly horizontal drags go to the child instead. Other view groups are
 * checked with their plain scroll offset. With no view group set, the layout intercepts exactly
 * like a plain SwipeRefreshLayout.
 */
package com.dalrafen.kitchendiary.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Child whose scroll position decides interception; stays null until setViewGroup is called.
     */
    private ViewGroup viewGroup;
    /**
     * Raw screen coordinates of the last down event or passed-on horizontal move, used as the
     * origin for judging drag direction.
     */
    private float moveX;
    private float moveY;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (viewGroup != null) {
            if (viewGroup instanceof WebView) {
                int scrollY = ((WebView) viewGroup).getWebScrollY();
                // The page is scrolled down, so the child keeps the gesture and scrolls back up
                // itself.
                if (scrollY > 0) {
                    return false;
                } else if (scrollY == 0) {
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            moveX = ev.getRawX();
                            moveY = ev.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Mostly horizontal drag: let the child handle it instead of refreshing
                            if (Math.abs(ev.getRawX() - moveX) > Math.abs(ev.getRawY() - moveY) / 2) {
                                // Example: dx 30, dy 40 gives 30 > 20, so the move goes to the
                                // child and the origin moves here for the next comparison.
                                moveX = ev.getRawX();
                                moveY = ev.getRawY();
                                return false;
                            }
                            break;
                    }
                }
            } else if (viewGroup.getScrollY() > 0) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


}
