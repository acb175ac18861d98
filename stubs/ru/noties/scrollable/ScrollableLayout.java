/*
 * Stand-in for ru.noties.scrollable's ScrollableLayout, which no registry here serves: a vertical
 * layout whose first child is a header that scrolls away (up to maxY, its height) before the
 * content below it scrolls; the last child fills the layout once the header is gone. A drag moves
 * the header while it can still move that way (down only while the content is back at its top),
 * and a fling that runs past maxY hands its rest to the OnFlingOverListener.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class ScrollableLayout extends LinearLayout {
    private CanScrollVerticallyDelegate mDelegate = null;
    private OnFlingOverListener mFlingOverListener = null;
    private OnScrollChangedListener mScrollChangedListener = null;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocity = null;
    private float mLastY;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        mDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        mFlingOverListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mScrollChangedListener = listener;
    }

    private int maxY() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 2) {
            return;
        }
        int rest = getMeasuredHeight();
        for (int i = 1; i < getChildCount() - 1; i++) {
            rest -= getChildAt(i).getMeasuredHeight();
        }
        getChildAt(getChildCount() - 1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(rest, 0), MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangedListener != null) {
            mScrollChangedListener.onScrollChanged(t, oldt, maxY());
        }
    }

    /** Whether a drag by dy (down when positive) moves the header rather than the content. */
    private boolean movesHeader(float dy) {
        if (dy < 0) {
            return getScrollY() < maxY();
        }
        return getScrollY() > 0 && (mDelegate == null || !mDelegate.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            mScroller.forceFinished(true);
        }
        float dy = ev.getY() - mLastY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > mTouchSlop && movesHeader(dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, (int) (getScrollY() + mLastY - ev.getY()));
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                mVelocity.computeCurrentVelocity(1000);
                mScroller.fling(0, getScrollY(), 0, (int) -mVelocity.getYVelocity(), 0, 0, 0, Integer.MAX_VALUE);
                postInvalidateOnAnimation();
                // falls through
            case MotionEvent.ACTION_CANCEL:
                mVelocity.recycle();
                mVelocity = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) {
            return;
        }
        int y = mScroller.getCurrY();
        if (y >= maxY() && mScroller.getFinalY() > maxY()) {
            scrollTo(0, maxY());
            if (mFlingOverListener != null) {
                mFlingOverListener.onFlingOver(mScroller.getFinalY() - maxY(), mScroller.getDuration() - mScroller.timePassed());
            }
            mScroller.abortAnimation();
        } else {
            scrollTo(0, y);
            postInvalidateOnAnimation();
        }
    }
}
