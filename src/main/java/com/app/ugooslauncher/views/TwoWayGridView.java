package com.app.ugooslauncher.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app grid: the adapter's tiles in setNumRows rows, each column filled top to bottom and the
 * columns laid left to right, scrolling sideways a column at a time. Each tile keeps the width
 * that the adapter gave it and the height of one row. The D-pad moves the selected position and
 * the grid scrolls to keep it in view; at an edge the key is left unhandled, so focus moves on.
 * ENTER or DPAD_CENTER released, or a tap on a tile, performs the item click; a long press
 * performs the item long click.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mNumRows = 1;
    private int mSelectedPosition = -1;
    private int mFirstColumn = 0;
    private boolean mConfirmPressed = false;
    /**
     * Views of the last layout, handed back to the adapter as convert views.
     */
    private final List<View> mScrap = new ArrayList<View>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onInvalidated() {
            dataChanged();
        }
    };

    private final OnClickListener mChildClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getFirstVisiblePosition() + indexOfChild(v);
            performItemClick(v, position, mAdapter.getItemId(position));
        }
    };

    private final OnLongClickListener mChildLongClick = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = getFirstVisiblePosition() + indexOfChild(v);
            return performItemLongClick(v, position, mAdapter.getItemId(position));
        }
    };

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Starts again at the first column, with the first tile selected when there is one.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        removeAllViewsInLayout();
        mScrap.clear();
        mFirstColumn = 0;
        mSelectedPosition = -1;
        dataChanged();
    }

    public void setNumRows(int numRows) {
        mNumRows = numRows;
        requestLayout();
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Keeps the selection inside the items, and the grid focusable only while it has items.
     */
    private void dataChanged() {
        int count = getCount();
        if (mSelectedPosition >= count) {
            mSelectedPosition = count - 1;
        }
        if (mSelectedPosition < 0 && count > 0) {
            mSelectedPosition = 0;
        }
        setFocusable(count > 0);
        setFocusableInTouchMode(count > 0);
        requestLayout();
        invalidate();
    }

    @Override
    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /**
     * Selects the position and scrolls it into view; a position outside the items is ignored.
     */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getCount()) {
            mSelectedPosition = position;
            requestLayout();
        }
    }

    public int getFirstVisiblePosition() {
        return mFirstColumn * mNumRows;
    }

    public int getLastVisiblePosition() {
        return getFirstVisiblePosition() + getChildCount() - 1;
    }

    /**
     * The adapter's view for the position, measured at the row's height.
     */
    private View obtainView(int position, int rowHeight) {
        View convertView = mScrap.isEmpty() ? null : mScrap.remove(mScrap.size() - 1);
        View child = mAdapter.getView(position, convertView, this);
        child.setOnClickListener(mChildClick);
        child.setOnLongClickListener(mChildLongClick);
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
        return child;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            mScrap.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        int count = getCount();
        if (count == 0) {
            return;
        }
        int width = r - l;
        int rowHeight = (b - t) / mNumRows;
        int lastColumn = (count - 1) / mNumRows;
        int selectedColumn = Math.max(mSelectedPosition, 0) / mNumRows;

        // Scrolls so that the selected column is the first, or the last that fits, whichever
        // moves least.
        mFirstColumn = Math.min(Math.min(mFirstColumn, lastColumn), selectedColumn);
        View sample = obtainView(mFirstColumn * mNumRows, rowHeight);
        int columnWidth = Math.max(1, sample.getMeasuredWidth());
        mScrap.add(sample);
        int visibleColumns = Math.max(1, width / columnWidth);
        if (selectedColumn >= mFirstColumn + visibleColumns) {
            mFirstColumn = selectedColumn - visibleColumns + 1;
        }

        int x = 0;
        for (int column = mFirstColumn; column <= lastColumn && x < width; column++) {
            for (int row = 0; row < mNumRows && column * mNumRows + row < count; row++) {
                View child = obtainView(column * mNumRows + row, rowHeight);
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                child.layout(x, row * rowHeight, x + child.getMeasuredWidth(), row * rowHeight + child.getMeasuredHeight());
            }
            x += columnWidth;
        }
        markSelection();
    }

    /**
     * The selected tile's view is selected while the grid has focus, so its selector shows.
     */
    private void markSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(isFocused() && getFirstVisiblePosition() + i == mSelectedPosition);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        markSelection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int count = getCount();
        int row = mSelectedPosition % mNumRows;
        int target = -1;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                target = row > 0 ? mSelectedPosition - 1 : -1;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                target = row < mNumRows - 1 && mSelectedPosition + 1 < count ? mSelectedPosition + 1 : -1;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                target = mSelectedPosition - mNumRows;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Into the next column, or onto its last tile where that column is shorter.
                target = mSelectedPosition / mNumRows < (count - 1) / mNumRows ? Math.min(mSelectedPosition + mNumRows, count - 1) : -1;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                mConfirmPressed = mSelectedPosition >= 0;
                return mConfirmPressed || super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
        if (mSelectedPosition < 0 || target < 0) {
            return false;
        }
        setSelection(target);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && mConfirmPressed) {
            mConfirmPressed = false;
            performItemClick(getChildAt(mSelectedPosition - getFirstVisiblePosition()), mSelectedPosition,
                    mAdapter.getItemId(mSelectedPosition));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
