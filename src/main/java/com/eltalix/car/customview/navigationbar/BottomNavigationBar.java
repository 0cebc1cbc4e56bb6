/*
 * Builds its tab row from the items added before initialise: each tab is a TextView, and refresh
 * swaps its top drawable between the item's two icons and sets its selected state. Items, child
 * views and positions share one index, so refresh reads items.get(i) for the i-th child. Items
 * added after initialise get no view until initialise runs again. Every selection, by tap or by
 * code, goes through setSelectedPosition, which redraws before it tells the listener.
 */
package com.eltalix.car.customview.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each its icon over its title. A tap, like setSelectedPosition, selects a tab and
 * tells the listener.
 */
public class BottomNavigationBar extends LinearLayout {

    private final List<BottomNavigationBarItem> items = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int selectedPosition;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so that items can be added in a chain before initialise.
     */
    public BottomNavigationBar addItem(BottomNavigationBarItem item) {
        items.add(item);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Lays out one view per item added so far, the first one selected. */
    public void initialise() {
        // Clears the old tabs so that a second initialise does not duplicate them.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).title);
            tab.setGravity(Gravity.CENTER);
            // A final copy of i for the click listener, which captures each tab's own position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);
                }
            });
            // Zero width with weight 1 splits the row evenly, e.g. four tabs each take a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Resets to the first tab directly, so the listener hears nothing about this initial
        // selection.
        selectedPosition = 0;
        refresh();
    }

    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        refresh();
        // The tabs have already been redrawn, so the selection shows even without a listener.
        if (listener == null) {
            return;
        }
        // E.g. a tap on tab 2 while tab 2 is selected calls only onTabReselected(2); moving from 0
        // to 2 calls onTabUnselected(0) and then onTabSelected(2).
        if (position == oldPosition) {
            listener.onTabReselected(position);
        } else {
            listener.onTabUnselected(oldPosition);
            listener.onTabSelected(position);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedPosition;
            // Reads the item at the child's index, so child i must come from items.get(i), as
            // initialise builds them.
            BottomNavigationBarItem item = items.get(i);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? item.selectedIcon : item.icon, 0, 0);
            tab.setSelected(selected);
        }
    }
}
