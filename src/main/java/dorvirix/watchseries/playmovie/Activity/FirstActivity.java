/*
 * Entry screen that can bring up a VPN, shows native ads, leads to FreePremiumActivity through the
 * click-count gate, and replaces back press with an exit bottom sheet. When the session flag isvpn
 * is "1" and no VPN is connected, onCreate binds VpnStateService and calls trustVpnCertificate.
 * That method adds the stored profile's certificate to the local certificate store, then posts
 * VpnStartTask with the resulting alias two seconds later. vpnBound records whether binding
 * succeeded, so onDestroy unbinds only in that case.
 */
package dorvirix.watchseries.playmovie.Activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dorvirix.watchseries.playmovie.R;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.security.cert.CertificateException;

import org.strongswan.android.data.VpnProfileControlActivity;
import org.strongswan.android.logic.TrustedCertificateManager;
import org.strongswan.android.logic.VpnStateService;

import unnamed.AdsInitializer;
import unnamed.BaseActivity;
import unnamed.ClickCountWriter;
import unnamed.ClickCounter;
import unnamed.ClickPrefs;
import unnamed.ExitClickListener;
import unnamed.InterstitialAds;
import unnamed.NativeAdInitListener;
import unnamed.NativeAds;
import unnamed.QurekaClickListener;
import unnamed.VpnProfileData;
import unnamed.VpnProfileUtils;
import unnamed.VpnStartTask;

public class FirstActivity extends BaseActivity {

    /**
     * Static, so the value is shared by every instance and outlives this activity. It is set on
     * connect and cleared on disconnect.
     */
    public static VpnStateService vpnService;
    public Context context=this;
    public CountDownTimer countDownTimer;
    public SharedPreferences dataPreferences;
    /**
     * Stays false unless bindService returned true; onDestroy checks it before unbinding.
     */
    public boolean vpnBound;
    public ServiceConnection vpnConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to LocalBinder relies on the service running in this process and returning
            // its local binder.
            vpnService = ((VpnStateService.LocalBinder) service).getService();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            vpnService = null;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        SharedPreferences shprefp = getSharedPreferences("mysession",MODE_PRIVATE);
        String spnative = shprefp.getString("admobnative", "");
        // Both containers receive the same value, which is empty if the key was never stored.
        NativeAds.load(this, findViewById(R.id.adsContainer), spnative);
        NativeAds.loadSecondary(this, findViewById(R.id.adsContainer1), spnative);
        SharedPreferences preferences = getSharedPreferences("mysession", MODE_PRIVATE);
        // Holds the stored VPN profile that trustVpnCertificate reads, so it must be assigned
        // before that call.
        dataPreferences =  getSharedPreferences("DATA", MODE_PRIVATE);

        // Any exception here is caught and only logged, so the screen still finishes setting up
        // without the VPN step. This includes the NullPointerException from a missing profile in
        // trustVpnCertificate.
        try {
            // The default "0" skips the VPN step when the flag was never stored.
            if (preferences.getString("isvpn", "0").equals("1")) {

                if (!VpnProfileControlActivity.isConnected()) {
                    Intent serviceIntent = new Intent(this, VpnStateService.class);
                    vpnBound = bindService(serviceIntent, vpnConnection, Context.BIND_AUTO_CREATE);

                    // This runs right after bindService returns, before the connection callback
                    // has necessarily fired, so it does not rely on vpnService being set.
                    trustVpnCertificate();
                }
            }

        } catch (Exception e) {

            Log.e("Tavin", "onCreate: " + e.getMessage());

        }
        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With interval "2" and stored count "2" the ad shows; any other count takes the
                // counting branch.
                if (ClickPrefs.getClickCount(context).equalsIgnoreCase(ClickPrefs.getAdInterval(context))) {
                    InterstitialAds.getInstance().show(new InterstitialAds.Callback() {
                        @Override
                        public void onDone() {
                            // The reset happens inside onDone, so FreePremiumActivity opens only
                            // after the interstitial reports it is done.
                            ClickPrefs.setClickCount(context, "1");
                            startActivity(new Intent(FirstActivity.this, FreePremiumActivity.class));
                        }
                    }, (Activity) context);
                }
                else {
                    int count = ClickCounter.increase(context, 1);
                    // The raised count is saved before navigation, so the next screen's gate reads
                    // it.
                    ClickCountWriter.save(count, "", context);
                    startActivity(new Intent(FirstActivity.this, FreePremiumActivity.class));
                }
            }
        });
    }
    @Override
    public void onBackPressed() {

        // Back press never leaves directly. It only shows the exit sheet, and leaving is left to
        // the listener on tv_exit.
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        LinearLayout ads = sheetView.findViewById(R.id.main_ad_ly);
        CardView qureka = sheetView.findViewById(R.id.qureka_liner);
        SharedPreferences shpref = getSharedPreferences("mysession",MODE_PRIVATE);
        // With isqureka set to "1" the card replaces the ad area; any other value, or no value,
        // shows the ad area instead.
        if (shpref.getString("isqureka", "0").equals("1")) {
            ads.setVisibility(View.GONE);
            qureka.setVisibility(View.VISIBLE);

            qureka.setOnClickListener(new QurekaClickListener(this, shpref, mBottomSheetDialog));
        }
        else {
            qureka.setVisibility(View.GONE);
            ads.setVisibility(View.VISIBLE);

            FrameLayout adcontainer = sheetView.findViewById(R.id.adsContainer);
            String spnative = shpref.getString("admobnative", "");
            // Ads are initialised each time the sheet opens, and the listener loads a native ad
            // into the sheet's own container.
            AdsInitializer.initialize(this, new NativeAdInitListener(this, spnative, adcontainer));
        }
        sheetView.findViewById(R.id.tv_exit).setOnClickListener(new ExitClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (vpnBound) {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // hence the vpnBound check.
            unbindService(vpnConnection);
        }
        super.onDestroy();
    }


    // Adds the stored profile's certificate to the local store, then continues with its alias after a delay
    public final void trustVpnCertificate() {
        String certificateData;
        String alias = null;
        // The profile is read from the DATA preferences. requireNonNull sits outside the try
        // below, so a missing profile throws before any delay is posted, and onCreate's catch logs
        // it.
        VpnProfileData profile = VpnProfileUtils.loadProfile(dataPreferences);
        certificateData = Objects.requireNonNull(profile).certificate;
        try {
            X509Certificate cert = VpnProfileUtils.parseCertificate(certificateData);
            KeyStore store = KeyStore.getInstance("LocalCertificateStore");
            // The store must be loaded before an entry can be set; otherwise KeyStore throws
            // KeyStoreException.
            store.load(null, null);
            store.setCertificateEntry("", cert);
            // The manager is reset after the entry is added, so it does not keep serving a list
            // loaded before the certificate existed.
            TrustedCertificateManager.getInstance().reset();
            // The alias the store actually assigned is read back and handed on, not the one passed
            // to setCertificateEntry.
            alias = store.getCertificateAlias(cert);
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException |
                 java.security.cert.CertificateException e) {
            // On any failure the alias stays null, and VpnStartTask is still scheduled with that
            // null.
            e.printStackTrace();
        }
        // Handler() binds to the calling thread's looper, here the main thread from onCreate, and
        // the task runs after 2000 ms.
        new Handler().postDelayed(new VpnStartTask(FirstActivity.this, alias), 2000);
    }


}
