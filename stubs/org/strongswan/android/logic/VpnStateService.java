// Stand-in for strongSwan's VPN state service: connect() records the profile and the connected
// state; no tunnel is built.
package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

public class VpnStateService extends Service {
    /** One VPN for the whole device. */
    public static boolean connected;
    public Bundle profile;
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void connect(Bundle profileInfo, boolean fromScratch) {
        profile = profileInfo;
        connected = true;
    }
}
