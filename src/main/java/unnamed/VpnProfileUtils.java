/*
 * loadProfile turns the JSON that Fetch_Service saved back into a VpnProfileData, and
 * parseCertificate turns the profile's certificate text into an X.509 certificate.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.security.cert.CertificateException;

import org.json.JSONException;
import org.json.JSONObject;

public final class VpnProfileUtils {

    /**
     * The profile Fetch_Service stored under "profile", or null when there is none.
     */
    public static VpnProfileData loadProfile(SharedPreferences prefs) {
        String json = prefs.getString("profile", null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject profile = new JSONObject(json);
            // optString never throws for a missing key, so only JSON that cannot be parsed reaches
            // the catch and yields null.
            return new VpnProfileData(profile.optString("name"), profile.optString("gateway"),
                    profile.optString("username"), profile.optString("password"),
                    profile.optString("certificate"));
        } catch (JSONException e) {
            return null;
        }
    }

    public static X509Certificate parseCertificate(String base64Der) throws CertificateException {
        try {
            // The MIME decoder skips line breaks and other non-base64 characters, so wrapped
            // certificate text decodes as well.
            byte[] der = Base64.getMimeDecoder().decode(base64Der);
            return (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (java.security.cert.CertificateException | IllegalArgumentException e) {
            // Decoding errors and certificate parsing errors both leave as the same javax
            // CertificateException, which keeps only the message.
            throw new CertificateException(e.getMessage());
        }
    }
}
