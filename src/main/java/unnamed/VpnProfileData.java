/*
 * Immutable; all five fields are plain strings stored as given. VpnProfileUtils.loadProfile fills
 * them from the stored JSON, and optString's default stands in for any missing field.
 */
package unnamed;

/**
 * A VPN profile as the config's "vpn" array gives it; certificate is base64 DER.
 */
public class VpnProfileData {
    public final String name;
    public final String gateway;
    public final String username;
    public final String password;
    public final String certificate;

    public VpnProfileData(String name, String gateway, String username, String password, String certificate) {
        this.name = name;
        this.gateway = gateway;
        this.username = username;
        this.password = password;
        this.certificate = certificate;
    }
}
