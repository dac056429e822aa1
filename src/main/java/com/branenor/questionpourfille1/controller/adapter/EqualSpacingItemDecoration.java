/*
 * Sets per-item offsets so that every gap, outer edges included, is one spacing wide. Display
 * modes other than 1 and 2 leave outRect untouched.
 */
package com.branenor.questionpourfille1.controller.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal space between items and at the edges: display mode 1 is a horizontal list, 2 a grid.
 */
public class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mDisplayMode;

    public EqualSpacingItemDecoration(int spacing, int displayMode) {
        mSpacing = spacing;
        mDisplayMode = displayMode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mDisplayMode == 1) {
            // Each item gets a left spacing and only the last item a right one, so gaps between
            // items stay one spacing wide.
            outRect.set(mSpacing, mSpacing, position == state.getItemCount() - 1 ? mSpacing : 0, mSpacing);
        } else if (mDisplayMode == 2) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount;
            // Each gap's spacing is split between neighbouring columns. With spacing 12 and three
            // spans, the columns get left 12, 8, 4 and right 4, 8, 12, so every gap sums to 12.
            // Only the first row gets top space.
            outRect.set(mSpacing - column * mSpacing / spanCount, position < spanCount ? mSpacing : 0,
                    (column + 1) * mSpacing / spanCount, mSpacing);
        }
    }
}
