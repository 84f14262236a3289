// Stand-in for the Aviary SDK's com.aviary.android.feather.sdk.internal.headless.utils.MegaPixels
// (served by no registry): the output size limits an edit can ask for.
package com.aviary.android.feather.sdk.internal.headless.utils;

public enum MegaPixels {
    Mp2
}
