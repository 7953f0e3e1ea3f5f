/*
 * Shows the order-processing screen, whose only action is an OK button that dismisses it.
 */
package com.app.klikfilm.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import net.klikfilm.app.R;

public class ProcessOrderFragment extends BaseFragment {
    /**
     * This factory and the no-argument constructor both pass the same layout to BaseFragment.
     */
    public static ProcessOrderFragment getInstance() {
        return new ProcessOrderFragment(R.layout.fragment_process_order);
    }

    public ProcessOrderFragment() {
        this(R.layout.fragment_process_order);
    }

    public ProcessOrderFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.btn_ok)
    void onClickOk() {
        // Delegates to the activity's back handling, so OK leaves the screen just as the system
        // back key would.
        getActivity().onBackPressed();
    }
}
