/*
 * Bottom sheet offering two destinations: one button opens MapActivity and the other opens
 * ChooseDirtyArea, and each closes the sheet first.
 */
package com.cyrazo.cleancity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.screen.ChooseDirtyArea;
import com.cyrazo.cleancity.screen.MapActivity;

public class MyBottomSheet extends BottomSheetDialogFragment {

    public static MyBottomSheet newInstance() {
        return new MyBottomSheet();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.button_bins_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state. The removal is committed asynchronously, so the fragment still
                // has its context for the startActivity call that follows.
                dismissAllowingStateLoss();
                openMap();
            }
        });
        view.findViewById(R.id.button_dirty_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                openDirtyArea();
            }

        });
    }

    void openMap() {
        // Starting an activity through the fragment needs the fragment to be attached to an
        // activity; otherwise startActivity throws IllegalStateException.
        startActivity(new Intent(getContext(), MapActivity.class));
    }

    void openDirtyArea() {
        startActivity(new Intent(getContext(), ChooseDirtyArea.class));
    }
}
