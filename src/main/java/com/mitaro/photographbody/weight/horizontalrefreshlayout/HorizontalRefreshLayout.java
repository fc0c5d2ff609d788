/*
 * Turns an over-pull of the first child past a horizontal edge into a refresh gesture.
 * onInterceptTouchEvent takes the touch once a mostly horizontal move passes the touch slop toward
 * an edge the child cannot scroll past. onTouchEvent then follows the finger at half speed, moving
 * the child and sliding that side's header in. On release the layout either settles into the
 * refreshing position or animates back. mDragSide, mOffset and mRefreshing carry this state
 * between events, and no new drag can start until onRefreshComplete.
 */
package com.mitaro.photographbody.weight.horizontalrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one horizontally scrolling child. Pulling the child past its left (start) or right (end)
 * edge drags out that side's header; releasing beyond the header's width keeps it shown, calls the
 * header's onRefreshing and RefreshCallBack.onLeftRefreshing/onRightRefreshing until
 * onRefreshComplete.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    public static final int START = 0;
    public static final int END = 1;
    /**
     * The share of the finger's travel applied to the offset, so the content moves half as far as
     * the finger.
     */
    private static final float DRAG_RATE = 0.5f;

    private final RefreshHeader[] mHeaders = new RefreshHeader[2];
    private final View[] mHeaderViews = new View[2];
    private RefreshCallBack mRefreshCallBack;
    private View mTarget;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * START or END while a drag is in progress, -1 otherwise; onTouchEvent uses it to tell a drag
     * from a touch nobody took.
     */
    private int mDragSide = -1;
    private boolean mReadyToRelease;
    private boolean mRefreshing;
    /**
     * The child's current horizontal translation: positive means the START header is being pulled,
     * negative the END header.
     */
    private float mOffset;

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before any header is added, so it is the layout's own first child; headers added
        // later do not change it.
        mTarget = getChildAt(0);
    }

    public void setRefreshCallback(RefreshCallBack callBack) {
        mRefreshCallBack = callBack;
    }

    /**
     * @param startOrEnd START (0) for the left edge, END (1) for the right edge
     */
    public void setRefreshHeader(RefreshHeader header, int startOrEnd) {
        // Each side holds one header, so any previous one is removed first.
        if (mHeaderViews[startOrEnd] != null) removeView(mHeaderViews[startOrEnd]);
        View view = header.getView(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                (startOrEnd == START ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        // Inserted at index 0 so the header is drawn beneath the child that slides over it.
        addView(view, 0, lp);
        view.setVisibility(INVISIBLE);
        mHeaders[startOrEnd] = header;
        mHeaderViews[startOrEnd] = view;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        animateOffsetTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or with no child, every touch passes through to the child.
        if (mRefreshing || mTarget == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragSide = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    // A finger moving right (dx > 0) pulls the left edge, so the START header
                    // needs a child that cannot scroll further left.
                    int side = dx > 0 ? START : END;
                    if (mHeaders[side] != null && !mTarget.canScrollHorizontally(side == START ? -1 : 1)) {
                        startDrag(side, ev.getX());
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragSide < 0) {
            // Nothing below took the touch (e.g. the list is hidden): watch it for a pull here.
            onInterceptTouchEvent(ev);
            // Returning true while idle keeps the gesture's later events coming here, so a pull
            // can start even when no child consumed the down event.
            return !mRefreshing;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the x where the drag started, halved, and clamped to the side's
                // direction. With START, a 120 px move right gives 60 and any move left gives 0.
                float offset = (ev.getX() - mDownX) * DRAG_RATE;
                offset = mDragSide == START ? Math.max(0, offset) : Math.min(0, offset);
                setOffset(offset);
                int width = headerWidth(mDragSide);
                View view = mHeaderViews[mDragSide];
                mHeaders[mDragSide].onDragging(Math.abs(offset), Math.abs(offset) / width, view);
                // onReadyToRelease is sent only once per drag, the first time the offset reaches
                // the header width.
                if (!mReadyToRelease && Math.abs(offset) >= width) {
                    mReadyToRelease = true;
                    mHeaders[mDragSide].onReadyToRelease(view);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int side = mDragSide;
                mDragSide = -1;
                // The last offset decides: at least one header width starts the refresh and parks
                // the child exactly one header width in.
                if (Math.abs(mOffset) >= headerWidth(side)) {
                    mRefreshing = true;
                    animateOffsetTo(side == START ? headerWidth(side) : -headerWidth(side));
                    mHeaders[side].onRefreshing(mHeaderViews[side]);
                    if (mRefreshCallBack != null) {
                        if (side == START) mRefreshCallBack.onLeftRefreshing();
                        else mRefreshCallBack.onRightRefreshing();
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
        }
        return true;
    }

    private void startDrag(int side, float x) {
        mDragSide = side;
        // Resetting the start x to the current position makes the offset begin at 0 instead of
        // jumping by the slop already travelled.
        mDownX = x;
        mReadyToRelease = false;
        mHeaderViews[side].setVisibility(VISIBLE);
        setOffset(0);
        mHeaders[side].onStart(headerWidth(side), mHeaderViews[side]);
    }

    private int headerWidth(int side) {
        int width = mHeaderViews[side] == null ? 0 : mHeaderViews[side].getWidth();
        // A header that has not been laid out yet reports width 0, so 60 dp is used instead; this
        // keeps the threshold and the fraction in onDragging away from zero.
        return width > 0 ? width : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the child by offset (positive = right) and slides the matching header in from its edge.
     */
    private void setOffset(float offset) {
        mOffset = offset;
        if (mTarget != null) mTarget.setTranslationX(offset);
        if (mHeaderViews[START] != null) {
            // The START header waits one width past the left edge and follows the offset. With
            // width 60 and offset 30 it sits at -30, and it is fully shown at offset 60. The END
            // header mirrors this from the right.
            mHeaderViews[START].setTranslationX(Math.max(0, offset) - headerWidth(START));
        }
        if (mHeaderViews[END] != null) {
            mHeaderViews[END].setTranslationX(Math.min(0, offset) + headerWidth(END));
        }
    }

    private void animateOffsetTo(float target) {
        // Runs for 200 ms from the current offset, and each frame goes through setOffset so the
        // child and headers move together.
        ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
