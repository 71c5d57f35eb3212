// Stand-in for strongSwan's trusted certificate manager: it keeps the certificates of the
// "LocalCertificateStore" key store, reloaded on reset().
package org.strongswan.android.logic;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TrustedCertificateManager {
    private static TrustedCertificateManager instance;
    private final Map<String, Certificate> certificates = new HashMap<>();

    public static synchronized TrustedCertificateManager getInstance() {
        if (instance == null) {
            instance = new TrustedCertificateManager();
        }
        return instance;
    }

    /**
     * This reset reloads at once and only from the local store, while strongSwan's manager also
     * holds the system and user CA certificates.
     */
    public synchronized void reset() {
        certificates.clear();
        try {
            KeyStore store = KeyStore.getInstance("LocalCertificateStore");
            store.load(null, null);
            for (String alias : Collections.list(store.aliases())) {
                certificates.put(alias, store.getCertificate(alias));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
