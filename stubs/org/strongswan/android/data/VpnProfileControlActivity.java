// Stand-in for strongSwan's profile control screen: only whether the VPN is connected.
package org.strongswan.android.data;

import org.strongswan.android.logic.VpnStateService;

public class VpnProfileControlActivity {

    public static boolean isConnected() {
        return VpnStateService.connected;
    }
}
