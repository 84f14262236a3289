package com.solvotec.toalk.ui.fragments.LoginActivity.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.toalk.R;

/**
 * Intro page 0 of LoginActivity: the social side of the app. IntroClub and IntroChat show their
 * own text in the same page layout.
 */
public class IntroSocial extends Fragment {

    public static IntroSocial newInstance() {
        return new IntroSocial();
    }

    protected int getTextRes() {
        return R.string.intro_social;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginactivity_fragment_intro, container, false);
        ((TextView) view.findViewById(R.id.intro_text)).setText(getTextRes());
        return view;
    }
}
