/*
 * A RecyclerView whose height spec is replaced by an exact height equal to the size in its width
 * spec, so a 480 px width spec yields a 480 px tall list whatever its parent offered.
 */
package com.jalledor.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SquareRecyclerView extends RecyclerView {

    public SquareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY));
    }
}
