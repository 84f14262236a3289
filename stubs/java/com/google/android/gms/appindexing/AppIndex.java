// Stand-in for play-services-appindexing 8.4.0's com.google.android.gms.appindexing.AppIndex
// (served by no registry; an indexing service is not rebuilt). API is a real play-services 8.4.0
// Api, so that the served GoogleApiClient.Builder.addApi/build accept it: its client connects at
// once and talks to no service. AppIndexApi answers start and end with success and records nothing.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.common.internal.zzp;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class AppIndex {

    /** The client GoogleApiClient drives for this API (play-services 8.4.0's Api.zzb). */
    private static class LocalClient implements Api.zzb {
        private boolean connected;

        @Override
        public void zza(GoogleApiClient.zza callbacks) {
            connected = true;
            callbacks.zza(new ConnectionResult(ConnectionResult.SUCCESS));
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void zza(zzp accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean zzmE() {
            return false;
        }

        @Override
        public boolean zznb() {
            return false;
        }

        @Override
        public Intent zznc() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder zzoT() {
            return null;
        }
    }

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API",
            new Api.zza<LocalClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocalClient zza(Context context, Looper looper, zzf settings, Api.ApiOptions.NoOptions options,
                                       GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                       GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
                    // Every argument is ignored and a new LocalClient is returned, unlike the
                    // library's client, which binds to Google Play services; the connection result
                    // reaches GoogleApiClient only through the callbacks given to zza.
                    return new LocalClient();
                }
            },
            new Api.zzc<LocalClient>());

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient apiClient, Action action) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient apiClient, Action action) {
            return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.SUCCESS));
        }
    };
}
