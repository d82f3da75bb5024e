/*
 * A dialog fragment whose whole view is a ProgressBar built in code, with no layout file. TAG
 * gives it a fixed tag for use with a fragment manager.
 */
package com.cyrazo.cleancity.screen.feedback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Dialog with a spinning ProgressBar, shown while a feedback is uploaded.
 */
public class ProgressFragment extends DialogFragment {
    public static final String TAG = "ProgressFragment";

    public static ProgressFragment newInstance() {
        return new ProgressFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A ProgressBar built with only a context uses the default style, which is an
        // indeterminate spinner.
        return new ProgressBar(getContext());
    }
}
