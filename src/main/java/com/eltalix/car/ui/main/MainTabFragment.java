/*
 * A tab fragment with no content; getInstance returns a fresh one per call.
 */
package com.eltalix.car.ui.main;

import android.support.v4.app.Fragment;

public class MainTabFragment extends Fragment {

    public static MainTabFragment getInstance() {
        return new MainTabFragment();
    }
}
