// Stand-in for the draralio content SDK (not served by Maven Central): the SDK's page of little videos from the Kuaishou source.
// It lists the videos of the SDK's content server (MediaListPage: the stub server's stand-in).
package com.draralio.sdk.ui.littlevideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draralio.sdk.ui.MediaListPage;

public class KSLittleVideoFragment extends Fragment {
    public static KSLittleVideoFragment newInstance() {
        return new KSLittleVideoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = MediaListPage.create(requireContext(), "kuaishou");
        view.setContentDescription("little videos from the Kuaishou source");
        return view;
    }
}
