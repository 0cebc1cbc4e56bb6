/*
 * Fragment base that inflates the subclass's layout and binds its Butter Knife fields in
 * onCreateView, then unbinds them in onDestroyView, so bound views are dropped each time the view
 * is destroyed even while the fragment itself lives on.
 */
package com.eltalix.car.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseBinderFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so that they do not keep the destroyed view.
        unbinder.unbind();
    }
}
