/*
 * Receives BottomNavigationBar's selection changes and repeat taps, by tab position.
 */
package com.eltalix.car.customview.navigationbar;

public interface OnTabSelectedListener {

    void onTabSelected(int position);

    void onTabUnselected(int position);

    void onTabReselected(int position);
}
