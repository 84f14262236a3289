// Stand-in for Simple Facebook's com.sromku.simple.fb.Permission (served by no registry): the
// element type of the granted and declined permission lists that OnLoginListener.onLogin receives.
package com.sromku.simple.fb;

public enum Permission {
}
