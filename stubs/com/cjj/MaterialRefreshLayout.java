/*
 * Stand-in for com.cjj's MaterialRefreshLayout, which no registry here serves: wraps one scrolling
 * child; pulling down far enough while the child is at its top asks for a refresh, pulling up far
 * enough while it is at its end (and load-more is on) asks for more. No new pull is taken until
 * finishRefresh or finishRefreshLoadMore. setLoadMore may be called from any thread.
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener mListener = null;
    private volatile boolean mLoadMore = false;
    private boolean mBusy = false;
    private float mDownY;
    private final int mTouchSlop;
    /** How far a pull must go to count: 64dp. */
    private final int mPullDistance;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    public void finishRefresh() {
        mBusy = false;
    }

    public void finishRefreshLoadMore() {
        mBusy = false;
    }

    /** 1 when a pull by dy (down when positive) is a refresh, -1 when it asks for more, else 0. */
    private int pull(float dy) {
        View child = getChildAt(0);
        if (dy > mTouchSlop && !child.canScrollVertically(-1)) {
            return 1;
        }
        return dy < -mTouchSlop && mLoadMore && !child.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            getChildAt(0).setTranslationY(dy / 2);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getChildAt(0).setTranslationY(0);
            int pull = Math.abs(dy) < mPullDistance || mBusy || mListener == null ? 0 : pull(dy);
            mBusy = mBusy || pull != 0;
            if (pull == 1) {
                mListener.onRefresh(this);
            } else if (pull == -1) {
                mListener.onRefreshLoadMore(this);
            }
        }
        return true;
    }
}
