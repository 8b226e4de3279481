/*
 * Lays out one child per adapter item along an ellipse, with the selected item at angle zero and
 * each neighbour 0.4 radians further round, shrinking and fading with distance. A tap on a child,
 * the pointer scroll wheel, and the public scroll and setSelection methods all go through
 * scrollToSelection, which refuses a change while an animation runs. The one shared ValueAnimator
 * moves mMovingOffset from 0 to the angular gap between the old and new selection, and each frame
 * requests a layout so onLayout rotates the ring. When it ends, mSelection takes the pending
 * target and the offset returns to 0, which is exactly where the last frame left every item, and
 * then the selected listener fires.
 */
package com.app.ugooslauncher.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.app.ugooslauncher.R;

/**
 * Serves as its own gesture listener and animator update listener; of the gesture callbacks, only
 * onDown changes anything.
 */
public class WheelLayout extends AdapterView implements GestureDetector.OnGestureListener, ValueAnimator.AnimatorUpdateListener{
    private static final float DEFAULT_MAX_SCALE = 1.5f;
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final int DEFAULT_ANIM_DURATION = 400;
    /**
     * Angular gap in radians between neighbouring items; it is also the angle over which an item's
     * scale falls from max to min.
     */
    private static final float INTERVAL_ANGLE = 0.4f;
    /**
     * Semi-axes of the ellipse in pixels: an item sits at (horizontal * cos(angle), vertical *
     * sin(angle)) from the ellipse centre.
     */
    private float mHorizontalAxisSize;
    private float mVerticalAxisSize;

    private int mIconWidth;
    private int mIconHeight;
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;
    /**
     * Extra angle added to every item while an animation runs; 0 at rest.
     */
    private float mMovingOffset = 0f;
    private int mOffsetX;
    private int mOffsetY;
    private ListAdapter mAdapter;
    private Rect mHitRect;
    private ValueAnimator mAnimator;
    /**
     * Index of the child at angle zero; mSelectionAfterAnim holds the target until the animation
     * ends.
     */
    private int mSelection;
    private int mSelectionAfterAnim;

    private OnWheelItemSelectedListener mOnWheelItemSelectedListener;
    private int mScrollDuration = DEFAULT_ANIM_DURATION;
    private GestureDetector mGestureDetector;
    private boolean selectionEnabled = true;


    /**
     * onItemPreSelected fires as a move starts, with the target position, and onItemSelected fires
     * when it finishes.
     */
    public interface OnWheelItemSelectedListener extends OnItemSelectedListener {
        void onItemPreSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public WheelLayout(Context context) {
        this(context, null);
    }

    /**
     * No layout is requested here, so the new size shows on the next layout pass.
     */
    public void setHorizontalAxisSize(float axisSize) {
        mHorizontalAxisSize = axisSize;
    }

    public WheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.horizontalAxis,
                R.attr.verticalAxis,
                R.attr.iconWidth,
                R.attr.iconHeight,
                R.attr.offsetX,
                R.attr.offsetY,
                R.attr.maxScale,
                R.attr.minScale,
                R.attr.rollDuration
        }, defStyle, 0);

        // Without attributes, every size stays 0, so children are laid out with zero size; the
        // scales and the duration keep their defaults.
        if (attrs != null) {
            mHorizontalAxisSize = typedArray.getDimensionPixelSize(0, 0);
            mVerticalAxisSize = typedArray.getDimensionPixelSize(1, 0);
            mIconWidth = typedArray.getDimensionPixelSize(2, 0);
            mIconHeight = typedArray.getDimensionPixelSize(3, 0);
            mOffsetX = typedArray.getDimensionPixelSize(4, 0);
            // Unlike the other sizes, this is read as an offset, which truncates instead of
            // rounding.
            mOffsetY = typedArray.getDimensionPixelOffset(5, 0);
            mMaxScale = typedArray.getFloat(6, DEFAULT_MAX_SCALE);
            mMinScale = typedArray.getFloat(7, DEFAULT_MIN_SCALE);
            mScrollDuration = typedArray.getInt(8, DEFAULT_ANIM_DURATION);
        }
        typedArray.recycle();

        mGestureDetector = new GestureDetector(context, this);
    }

    /**
     * Turns a centre coordinate into a left edge using integer halving, e.g. width 45 at centre
     * 100 gives 100 - 22 = 78.
     */
    private static float centerToX(int width, float centerX) {
        return centerX - (width / 2);
    }

    private static float centerToY(int height, float centerY) {
        return centerY - (height / 2);
    }

    /**
     * Compares against the child count; setAdapter keeps that equal to the adapter's count.
     */
    private boolean checkPosition(int position) {
        return position >= 0 && position < getChildCount();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public OnWheelItemSelectedListener getOnWheelItemSelectedListener() {
        return mOnWheelItemSelectedListener;
    }

    private void notifyItemPreSelected() {
        OnWheelItemSelectedListener listener = getOnWheelItemSelectedListener();
        if (listener != null) {
            // getSelectedView still returns the old selection's view here, because mSelection
            // changes only when the movement finishes.
            listener.onItemPreSelected(this, getSelectedView(), mSelectionAfterAnim, mAdapter.getItemId(mSelectionAfterAnim));
        }
    }

    private void notifyItemSelected() {
        OnWheelItemSelectedListener listener = getOnWheelItemSelectedListener();
        if (listener != null) {
            listener.onItemSelected(this, getSelectedView(), mSelection, mAdapter.getItemId(mSelection));
        }
    }

    @Override
    public int getSelectedItemPosition() {
        View view = getSelectedView();
        // Equals mSelection when it is in range, otherwise -1.
        return view != null ? indexOfChild(view) : -1;
    }

    @Override
    public View getSelectedView() {
        return mSelection >= 0 && mSelection < getChildCount() ? getChildAt(mSelection) : null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        mMovingOffset = (float) valueAnimator.getAnimatedValue();
        requestLayout();
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Tapping the already selected child is accepted too, and it runs a zero-angle animation
        // for the full duration. When nothing is hit, this returns false, so onTouchEvent rejects
        // the down event and the rest of that gesture is not delivered here.
        return scrollToSelection(pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY()), true);
    }

    protected void onFinishedMovement() {
        // mSelection must change in the same step as the offset reset, or the next layout would
        // rotate the ring twice.
        mSelection = mSelectionAfterAnim;
        mMovingOffset = 0f;
        notifyItemSelected();
        requestLayout();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        if ((motionEvent.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_SCROLL:
                    // A negative vertical scroll moves to the next, higher index; any other value
                    // moves back.
                    if (motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) {
                        scrollToNext();
                    } else {
                        scrollToPrevious();
                    }
                    return true;
            }
        }
        return super.onGenericMotionEvent(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    // Places the children along an ellipse, scaling and fading them by their angular distance from the selection.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int selection = mSelection;
        int offsetX = mOffsetX;
        // The ellipse centre is mOffsetX from the left edge and mOffsetY below the view's vertical
        // middle.
        int offsetY = (bottom - top) / 2 + mOffsetY;

        for (int k = 0; k < count; k++) {
            View child = getChildAt(k);

            float angle = k - selection;
            // E.g. k = 3 with selection 1 at rest gives 0.8 rad, and k = 0 gives -0.4 rad.
            float angleArg = angle * INTERVAL_ANGLE + mMovingOffset;

            float relativeX = (float) (mHorizontalAxisSize * Math.cos(angleArg));
            float relativeY = (float) (mVerticalAxisSize * Math.sin(angleArg));

            // Scale falls linearly from max at 0 to min at one interval and is clamped below; with
            // 1.5 and 1.0, 0.2 rad gives 1.25 and 0.4 rad gives 1.0.
            float scale = Math.max(mMinScale, -Math.abs((mMaxScale - mMinScale) * angleArg / INTERVAL_ANGLE) + mMaxScale);

            // Only items within 10 degrees of angle zero are fully opaque, so the selected item
            // dims as soon as it rotates past that.
            if (Math.abs(angleArg) < 10f * Math.PI / 180f) {
                child.setAlpha(1.0f);
            } else {
                child.setAlpha(0.2f);
            }
            int width = (int) (mIconWidth * scale);
            int height = (int) (mIconHeight * scale);

            int childX = (int) WheelLayout.centerToX(width, relativeX) + offsetX;
            int childY = (int) WheelLayout.centerToY(height, relativeY) + offsetY;

            child.layout(childX, childY, childX + width, childY + height);
        }
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    private int pointToPosition(int x, int y) {
        if (mHitRect == null) {
            mHitRect = new Rect();
        }

        // Scans from the last child so that, where hit rectangles overlap, the child drawn on top
        // wins; hit rects are in this view's coordinates, like the touch point.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                child.getHitRect(mHitRect);
                if (mHitRect.contains(x, y)) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return mGestureDetector.onTouchEvent(motionEvent);
    }

    public boolean scrollToNext() {
        return scrollToSelection(mSelection + 1, true);
    }

    public boolean scrollToPrevious() {
        return scrollToSelection(mSelection - 1, true);
    }

    public boolean scrollToSelection(int selection, boolean smooth) {
        // After setSelectionEnabled(false), every selection change is refused, including those from
        // touch and the scroll wheel.
        if (selectionEnabled){
            // Out-of-range targets, including -1 from a missed tap, are refused, as is any request
            // made while the animator is running.
            if (checkPosition(selection) && (mAnimator == null || !mAnimator.isRunning())) {
                mSelectionAfterAnim = selection;
                // The angle is computed from the current mSelection, so it has to happen before
                // the selection changes.
                mAnimator = updateAnimator(mAnimator, selection);
                notifyItemPreSelected();
                if (smooth) {
                    mAnimator.start();
                } else {
                    // Calling end() on an animator that has not started runs it straight to its
                    // final value and calls onAnimationEnd synchronously, so the jump and its
                    // notification happen before this returns.
                    mAnimator.end();
                }
                return true;
            }
            return false;
        }
        return false;
    }

    private ValueAnimator updateAnimator(ValueAnimator animator, int selection) {
        // E.g. moving from 1 to 3 gives (1 - 3) * 0.4 = -0.8 rad, which turns the ring so item 3
        // reaches angle zero.
        float angle = (mSelection - selection ) * INTERVAL_ANGLE;
        if (animator == null) {

            // Created only once, so both listeners are attached once; the duration is taken from
            // mScrollDuration at creation time.
            animator = ValueAnimator.ofFloat(0f, angle)
                    .setDuration(mScrollDuration);
            animator.addUpdateListener(this);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onFinishedMovement();
                }
            });
        }
        animator.setFloatValues(0f, angle);
        return animator;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter((ListAdapter) adapter);
    }

    /**
     * Existing children are passed to getView for reuse and replaced only when a different view
     * comes back; extra items are appended and surplus children removed. The zero-sized params do
     * not matter because onLayout sets every child's bounds directly.
     */
    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;

        int count = getChildCount();
        int length = mAdapter.getCount();

        for (int i = 0; i < count && i < length; i++) {
            View child = mAdapter.getView(i, getChildAt(i), this);
            if (child != getChildAt(i)) {
                removeViewsInLayout(i, 1);
                addViewInLayout(child, i, new ViewGroup.LayoutParams(0, 0));
            }
        }

        for (int i = count; i < length; i++) {
            addViewInLayout(mAdapter.getView(i, null, this), i, new ViewGroup.LayoutParams(0, 0));
        }

        // E.g. 5 children with 3 items removes 2 views starting at index 3; with more items than
        // children this is negative and nothing is removed.
        int childCount = count - length;
        if (childCount > 0) {
            removeViewsInLayout(length, childCount);
        }

        requestLayout();
    }

    public void setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
        mOnWheelItemSelectedListener = listener;
    }

    @Override
    public void setSelection(int selection) {
        // Animates by default; the two-argument overload allows an immediate jump.
        setSelection(selection, true);
    }

    public void setSelectionEnabled(boolean enabled){
        selectionEnabled=enabled;
    }

    public void setSelection(int selection, boolean animate) {
        scrollToSelection(selection, animate);
    }
}
