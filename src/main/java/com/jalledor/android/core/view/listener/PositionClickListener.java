package com.jalledor.android.core.view.listener;

/** Reports a tap on a list row by its adapter position. */
public interface PositionClickListener {
    void onPositionClicked(int position);
}
