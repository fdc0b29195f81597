/*
 * Launcher screen. Loading an interstitial starts in onCreate and ends in one of two branches of
 * the load callback. A failed load leaves the static field null. A successful load keeps the
 * object there and attaches an IntiativeDismissAdCallback. The start button takes the loaded
 * object when there is one, and otherwise calls the callback's step directly, so both paths finish
 * in the same code.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Launcher. Its start control passes through an interstitial, when one is loaded, on the way to
 * the home screen.
 */
public class IntiativeActivity extends AppCompatActivity {

    /** Static, so IntiativeDismissAdCallback sees and clears the same ad. */
    public static a3.a_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intiative);
        // Started in onCreate so that a load can finish before the user presses start.
        loadInterstitialAd();
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null until a load succeeds, and null again after a failed load.
                if (interstitialAd != null) {
                    // The dismiss callback goes on to the permission check and the home screen.
                    interstitialAd.d(IntiativeActivity.this);
                } else {
                    // Without an ad, the same way the dismissal takes.
                    new IntiativeDismissAdCallback(IntiativeActivity.this).a();
                }
            }
        });
    }

    // Requests the camera permission when it is not granted.
    public void checkPermissions() {
        // When the permission is already granted this does nothing; request code 0 is what a
        // result handler would see.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    // As STARTINGACTIVITY.loadInterstitialAd, with this screen's field and callback.
    public void loadInterstitialAd() {
        // Built fresh on each load.
        r2.e_2 adRequest = new r2.e_2(new r2.e_2.a_2());
        a3.a_2.a(this, getString(R.string.intercitial_ad_unit_id), adRequest, new a3.b_2() {
            @Override
            public void a(r2.j_2 loadError) {
                // Clearing the field sends the next start click down the no-ad branch.
                interstitialAd = null;
            }

            @Override
            public void b(Object ad) {
                // Only this branch fills the static field, and it attaches a callback bound to
                // this activity.
                interstitialAd = (a3.a_2) ad;
                interstitialAd.b(new IntiativeDismissAdCallback(IntiativeActivity.this));
            }
        });
    }
}
