// Stand-in for the strongSwan VPN client's Application: it only registers the in-memory
// "LocalCertificateStore" key store; there is no VPN daemon here.
package org.strongswan.android.logic;

import android.app.Application;

import java.security.Security;

import org.strongswan.android.security.LocalCertificateStore;

public class StrongSwanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Once per process: a second registration under the same name is ignored.
        Security.addProvider(new LocalCertificateStore.StoreProvider());
    }
}
