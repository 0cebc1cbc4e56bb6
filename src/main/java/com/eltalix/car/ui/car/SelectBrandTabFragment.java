/*
 * An empty tab fragment; getInstance makes a new one on each call, without arguments.
 */
package com.eltalix.car.ui.car;

import android.support.v4.app.Fragment;

public class SelectBrandTabFragment extends Fragment {

    public static SelectBrandTabFragment getInstance() {
        return new SelectBrandTabFragment();
    }
}
