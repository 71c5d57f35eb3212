// Stand-in for strongSwan's local certificate store: an in-memory KeyStore of certificates, each
// kept under "local:" plus the SHA-1 of its encoding in hex, whatever alias it is given.
package org.strongswan.android.security;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class LocalCertificateStore extends KeyStoreSpi {
    /**
     * Entries live only in this static map, so every KeyStore of this type sees the same ones for
     * as long as the class stays loaded; strongSwan's store instead writes each certificate to a
     * file in the app's storage.
     */
    private static final Map<String, Certificate> certificates = Collections.synchronizedMap(new HashMap<>());

    public static class StoreProvider extends Provider {
        public StoreProvider() {
            super("LocalCertificateStore", "1.0", "In-memory store of trusted certificates");
            put("KeyStore.LocalCertificateStore", LocalCertificateStore.class.getName());
        }
    }

    public static String aliasOf(Certificate cert) throws KeyStoreException {
        try {
            StringBuilder alias = new StringBuilder("local:");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(cert.getEncoded())) {
                alias.append(String.format("%02x", b));
            }
            return alias.toString();
        } catch (CertificateEncodingException | java.security.NoSuchAlgorithmException e) {
            throw new KeyStoreException(e);
        }
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        certificates.put(aliasOf(cert), cert);
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        try {
            String alias = aliasOf(cert);
            return certificates.containsKey(alias) ? alias : null;
        } catch (KeyStoreException e) {
            return null;
        }
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        return certificates.get(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
        synchronized (certificates) {
            return Collections.enumeration(new HashMap<>(certificates).keySet());
        }
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return certificates.containsKey(alias);
    }

    @Override
    public int engineSize() {
        return certificates.size();
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return certificates.containsKey(alias);
    }

    @Override
    public void engineDeleteEntry(String alias) {
        certificates.remove(alias);
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("The store is kept in memory");
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return null;
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Only certificates are stored");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Only certificates are stored");
    }
}
