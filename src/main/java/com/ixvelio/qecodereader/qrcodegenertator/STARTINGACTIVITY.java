/*
 * Home screen that links a bottom navigation bar and five option tiles to other screens, with the
 * static interstitialAd object shown in front of some of them. A tile click stores its number in
 * selectedOption and calls navigateToSelected. If interstitialAd holds an object, that object is
 * shown instead, and SelectionAdCallback later reads selectedOption to open the screen. onCreate
 * starts loading interstitialAd, sets up a loader with the native ad unit id through the r3 and r2
 * objects, and asks for camera and phone-state permissions.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;
import com.ixvelio.qecodereader.qrcodegenertator.scanner1.Scanner1Activity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import r2.d_2;

import r3.cl;
import r3.fx;
import r3.go;
import r3.hm;
import r3.ho;
import r3.ol;
import r3.pl;
import r3.rl;
import r3.sz;
import r3.yn;
import r3.zn;

public class STARTINGACTIVITY extends AppCompatActivity {

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                // Home reuses navigateToSelected with whatever selectedOption was last set. Before
                // any tile click that value is 0, which opens nothing unless interstitialAd is
                // held.
                case R.id.home:
                    navigateToSelected(STARTINGACTIVITY.this);

                    return true;
                case R.id.navigation_dashboard:
                    Intent scannerIntent = new Intent(getApplicationContext(), Scanner3Activity.class);
                    startActivity(scannerIntent);
                    return true;
                case R.id.navigation_notifications:
                    Intent historyIntent = new Intent(getApplicationContext(), HistoryActivity.class);
                    startActivity(historyIntent);
                    return true;
            }
            // Unhandled ids return false, so the bar does not mark that item selected.
            return false;
        }
    };
    /**
     * The tiles are bound in onCreate to ids second1 to second5. selectedOption holds the number
     * of the last tile clicked, and both navigateToSelected and SelectionAdCallback read it later.
     */
    public RelativeLayout firstOption,secondOption,thirdOption,fourthOption,fifthOption;
    public int selectedOption;
    /**
     * Static, so it is shared by every STARTINGACTIVITY instance. The load callback sets it on
     * success and clears it on load failure, and SelectionAdCallback.b clears it too.
     */
    public static a3.a_2 interstitialAd;

    // Shows the loaded interstitial if there is one, otherwise opens the selected screen directly.
    public static void navigateToSelected(STARTINGACTIVITY startingactivity){
        if (interstitialAd != null) {
            // Navigation now waits for the SelectionAdCallback attached when this object was
            // loaded. The field is not cleared here.
            interstitialAd.d(startingactivity);
        } else {
            // Only 1, 2 and 4 start a screen: 1 and 4 both open Scanner3Activity and 2 opens
            // Scanner1Activity. 3, or the initial 0, starts nothing.
            int select = startingactivity.selectedOption;
            Intent intent2;
            if(select == 1){
                intent2 = new Intent(startingactivity.getApplicationContext(), Scanner3Activity.class);
                startingactivity.startActivity(intent2);
            }else if(select == 2){

                intent2 = new Intent(startingactivity.getApplicationContext(), Scanner1Activity.class);
                startingactivity.startActivity(intent2);
            }else if(select == 4){

                intent2 = new Intent(startingactivity.getApplicationContext(), Scanner3Activity.class);
                startingactivity.startActivity(intent2);
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }

                break;
            }
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    /**
     * Returns true when camera and phone-state permissions are both already granted. Otherwise it
     * requests only the missing ones in a single call with request code 1 and returns false.
     * Example: camera granted and phone state denied gives a one-element array holding
     * READ_PHONE_STATE.
     */
    public final boolean ensurePermissions() {
        // check for camera permission
        int cameraCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // check for phone state permission

        int phoneStateCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (phoneStateCheck == PackageManager.PERMISSION_GRANTED &&
                cameraCheck == PackageManager.PERMISSION_GRANTED

        )
            return true;

        ArrayList<String> requestPermissions = new ArrayList<>();

        if (cameraCheck != PackageManager.PERMISSION_GRANTED)
            requestPermissions.add(Manifest.permission.CAMERA);
        if (phoneStateCheck != PackageManager.PERMISSION_GRANTED)
            requestPermissions.add(Manifest.permission.READ_PHONE_STATE);


        if(!requestPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    requestPermissions.toArray(new String[requestPermissions.size()]),
                    1);
            return false;
        }
        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startingactivity);
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(navigationListener);
        // The load result arrives later through the callback in loadInterstitialAd. Until then
        // interstitialAd stays null, so a tile clicked early goes straight to its screen.
        loadInterstitialAd();

        String nativeAdUnitId = getString(R.string.native_ad_unit_id);
        com.google.android.gms.common.internal.b_2.e(this, "context cannot be null");
        pl clientProvider = rl.f.b;
        fx adapterCreator = new fx();
        hm adLoaderBuilder = new ol(clientProvider, this, nativeAdUnitId, adapterCreator).d(this, false);
        f2.c_2 nativeAdListener = new f2.c_2(this);
        // A RemoteException here is only logged, and the loader is still built below without the
        // listener attached.
        try {
            adLoaderBuilder.m2(new sz(nativeAdListener));
        } catch (RemoteException e) {
            s.a_2.j("Failed to add google native ad listener", e);
        }

        d_2 adLoader;
        // If building fails, a d_2 is made from new go(new ho()) instead, so the load call below
        // still has a loader object.
        try {
            adLoader = new d_2(this, adLoaderBuilder.b(), cl.a);
        } catch (RemoteException e) {
            s.a_2.g("Failed to build AdLoader.", e);
            adLoader = new d_2(this, new go(new ho()), cl.a);
        }
        yn adRequestBuilder = new yn();
        adRequestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        zn adRequest = new zn(adRequestBuilder);
        // Load failures are only logged, so permissions and tile listeners are still set up.
        try {
            adLoader.c.W(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            s.a_2.g("Failed to load ad.", e);
        }

        // The result is ignored, so the tiles are wired whether or not permissions have been
        // granted yet.
        ensurePermissions();
        firstOption=findViewById(R.id.second1);
        secondOption=findViewById(R.id.second2);
        thirdOption=findViewById(R.id.second3);
        fourthOption=findViewById(R.id.second4);
        fifthOption=findViewById(R.id.second5);


        firstOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedOption=1;
                navigateToSelected(STARTINGACTIVITY.this);

            }
        });

        secondOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=2;
                navigateToSelected(STARTINGACTIVITY.this);

            }
        });

        thirdOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=3;
                navigateToSelected(STARTINGACTIVITY.this);


            }
        });

        fourthOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedOption=4;
                navigateToSelected(STARTINGACTIVITY.this);
            }
        });

        // The fifth tile leaves selectedOption unchanged and skips interstitialAd, opening
        // HistoryActivity directly.
        fifthOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
                startActivity(intent);
            }
        });




    }
    /**
     * Builds a request from an empty builder and passes it, with the interstitial unit id string,
     * to a3.a_2.a. In the anonymous callback, a logs loadError.b and stores null, while b keeps
     * the loaded object in the static field and attaches a SelectionAdCallback bound to this
     * activity.
     */
    public void loadInterstitialAd() {

        r2.e_2.a_2 adRequestBuilder = new r2.e_2.a_2();
        r2.e_2 adRequest = new r2.e_2(adRequestBuilder);

        a3.a_2.a(this, getString(R.string.intercitial_ad_unit_id),
                adRequest, new a3.b_2() {
                    @Override
                    public void a(r2.j_2 loadError) {
                        Log.i("Home Activity", loadError.b);
                        interstitialAd = null;
                    }

                    @Override
                    public void b(Object ad) {
                        // It is stored in the static field first so that navigateToSelected sees
                        // it. The callback attached next reloads the field after dismissal.
                        a3.a_2 loadedAd = interstitialAd = (a3.a_2) ad;
                        Log.i("Home Activity", "onAdLoaded");
                        loadedAd.b(new SelectionAdCallback(STARTINGACTIVITY.this));
                    }
                });
    }
}
