package com.telnonex.cameffecteditor.stnemgarf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnonex.cameffecteditor.R;

/** The privacy policy text; Back returns to the home screen through the back stack. */
public class tnemgarFyciloPycavirP extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }
}
