/*
 * A tab fragment without content; each getInstance call returns a new instance.
 */
package com.eltalix.car.ui.mine;

import android.support.v4.app.Fragment;

public class MineTabFragment extends Fragment {

    public static MineTabFragment getInstance() {
        return new MineTabFragment();
    }
}
