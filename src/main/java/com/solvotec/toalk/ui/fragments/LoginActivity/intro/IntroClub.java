package com.solvotec.toalk.ui.fragments.LoginActivity.intro;

import com.solvotec.toalk.R;

/**
 * Intro page 1 of LoginActivity: the favourite club.
 */
public class IntroClub extends IntroSocial {

    public static IntroClub newInstance() {
        return new IntroClub();
    }

    @Override
    protected int getTextRes() {
        return R.string.intro_club;
    }
}
