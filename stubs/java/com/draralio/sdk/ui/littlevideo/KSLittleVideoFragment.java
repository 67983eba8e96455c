// Stand-in for the draralio content SDK (not served by Maven Central): the SDK's page of little videos from the Kuaishou source.
// The platform's content cannot be had here: the page shows only which page it is.
package com.draralio.sdk.ui.littlevideo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class KSLittleVideoFragment extends Fragment {
    public static KSLittleVideoFragment newInstance() {
        return new KSLittleVideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.LTGRAY);
        view.setText("KSLittleVideoFragment");
        view.setContentDescription("little videos from the Kuaishou source");
        return view;
    }
}
