// Stand-in for Simple Facebook's com.sromku.simple.fb.listeners.OnFriendsListener (served by no
// registry): what SimpleFacebook.getFriends reports the friends list, or its failure, to.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

import java.util.List;

public class OnFriendsListener {

    public void onComplete(List<Profile> response) {
    }

    public void onException(Throwable throwable) {
    }

    public void onFail(String reason) {
    }
}
