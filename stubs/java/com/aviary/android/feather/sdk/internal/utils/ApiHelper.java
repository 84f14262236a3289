// Stand-in for the Aviary SDK's com.aviary.android.feather.sdk.internal.utils.ApiHelper (served by
// no registry): which platform level the device runs.
package com.aviary.android.feather.sdk.internal.utils;

import android.os.Build;

public class ApiHelper {

    public static final boolean AT_LEAST_16 = Build.VERSION.SDK_INT >= 16;
}
