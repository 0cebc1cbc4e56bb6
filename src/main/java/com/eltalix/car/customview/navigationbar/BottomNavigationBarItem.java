/*
 * One tab's drawable resource ids for its unselected and selected states, and its title;
 * BottomNavigationBar reads the package-private fields directly.
 */
package com.eltalix.car.customview.navigationbar;

public class BottomNavigationBarItem {

    final int icon;
    final int selectedIcon;
    final String title;

    public BottomNavigationBarItem(int icon, int selectedIcon, String title) {
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.title = title;
    }
}
