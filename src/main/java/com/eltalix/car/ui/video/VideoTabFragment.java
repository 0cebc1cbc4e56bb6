package com.eltalix.car.ui.video;

import android.support.v4.app.Fragment;

/** The tabs of the main screen, this one and its siblings, have no page in this app yet. */
public class VideoTabFragment extends Fragment {

    public static VideoTabFragment getInstance(boolean isTab) {
        return new VideoTabFragment();
    }
}
