// Stand-in for the draralio content SDK (not served by Maven Central): the SDK's page of video channels.
// The platform's content cannot be had here: the page shows only which page it is.
package com.draralio.sdk.ui.category;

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

public class ChannelFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.LTGRAY);
        view.setText("ChannelFragment");
        view.setContentDescription("video channels");
        return view;
    }
}
