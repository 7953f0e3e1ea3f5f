/*
 * Each subclass passes a layout resource to the constructor. onAttach keeps the context for the
 * subclass, and onCreateView inflates that layout and binds the annotated views with ButterKnife
 * before onViewCreated runs. moveFragment goes through the activity's fragment manager, so it only
 * works while the fragment is attached.
 */
package com.app.klikfilm.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.klikfilm.app.R;

import butterknife.ButterKnife;

/**
 * A store screen: its layout is bound when created, and moveFragment replaces it in the store's
 * container, keeping it on the back stack.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private final int layout;

    public BaseFragment(int layout) {
        this.layout = layout;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Subclasses read this in onViewCreated, which runs after attach, so it is set by then.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void moveFragment(Fragment fragment, String tag, String backStackName) {
        // Replacing the content of fragmentStore keeps one store screen in view at a time. Adding
        // the transaction to the back stack under backStackName lets Back return to this screen.
        // requireActivity throws IllegalStateException when the fragment is detached.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentStore, fragment, tag)
                .addToBackStack(backStackName)
                .commit();
    }
}
