package com.solvotec.toalk.ui.fragments.LoginActivity.intro;

import com.solvotec.toalk.R;

/**
 * Intro page 2 of LoginActivity: the clan chats of the club's fans.
 */
public class IntroChat extends IntroSocial {

    public static IntroChat newInstance() {
        return new IntroChat();
    }

    @Override
    protected int getTextRes() {
        return R.string.intro_chat;
    }
}
