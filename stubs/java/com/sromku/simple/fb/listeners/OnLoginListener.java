// Stand-in for Simple Facebook's com.sromku.simple.fb.listeners.OnLoginListener (served by no
// registry): what SimpleFacebook.login reports back to.
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

import java.util.List;

public interface OnLoginListener {

    void onLogin(String accessToken, List<Permission> acceptedPermissions, List<Permission> declinedPermissions);

    void onCancel();

    void onException(Throwable throwable);

    void onFail(String reason);
}
