/*
 * Each run reads the profile afresh, so it uses whatever Fetch_Service stored last. It does
 * nothing when the static vpnService is still null or when no profile can be read.
 */
package unnamed;

import android.os.Bundle;

import dorvirix.watchseries.playmovie.Activity.FirstActivity;

/**
 * Connects the stored VPN profile, with the alias of its trusted certificate, once the VPN
 * service is bound.
 */
public class VpnStartTask implements Runnable {
    public final FirstActivity activity;
    public final String alias;

    public VpnStartTask(FirstActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void run() {
        VpnProfileData profile = VpnProfileUtils.loadProfile(activity.dataPreferences);
        if (FirstActivity.vpnService == null || profile == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", profile.name);
        bundle.putString("gateway", profile.gateway);
        bundle.putString("username", profile.username);
        bundle.putString("password", profile.password);
        // This key carries the alias given to the task, not the certificate text from the profile.
        bundle.putString("certificate", alias);
        FirstActivity.vpnService.connect(bundle, true);
    }
}
