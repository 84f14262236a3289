// Stand-in for Simple Facebook's com.sromku.simple.fb.listeners.OnProfileListener (served by no
// registry): what SimpleFacebook.getProfile reports the signed-in user's profile to.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener {

    public abstract void onComplete(Profile response);
}
