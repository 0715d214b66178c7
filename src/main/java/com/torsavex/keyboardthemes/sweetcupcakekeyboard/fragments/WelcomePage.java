package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;

/**
 * First page of the onboarding pager: a title and a short welcome text.
 */
public class WelcomePage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welcome_page, container, false);
    }
}
