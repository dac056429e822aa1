/*
 * A `RelativeLayout` that measures itself as a square: it picks one side length from the parent's
 * constraints and passes it as an exact spec for both width and height.
 */
package com.branenor.questionpourfille1.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        int newWidth;
        // Example: an exact width of 300 gives 300×300 whatever the height spec says.
        if (widthMode == MeasureSpec.EXACTLY && width > 0) {
            newWidth = width;
        } else if (heightMode == MeasureSpec.EXACTLY && height > 0) {
            newWidth = height;
        } else {
            // an unspecified height (a scrolling parent) sets no bound
            newWidth = heightMode == MeasureSpec.UNSPECIFIED || width < height ? width : height;
        }
        // Giving both dimensions the same EXACTLY spec makes the superclass lay out its children
        // in a square. Example: AT_MOST 400 wide and AT_MOST 250 high gives 250.
        int newMeasureSpec = MeasureSpec.makeMeasureSpec( newWidth, MeasureSpec.EXACTLY);
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
