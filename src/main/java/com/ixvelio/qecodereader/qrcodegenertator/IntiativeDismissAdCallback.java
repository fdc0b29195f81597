/*
 * Subclass of i_2 bound to an IntiativeActivity owner. Its a calls the owner's checkPermissions
 * and then starts STARTINGACTIVITY, b clears the static IntiativeActivity.interstitialAd, and c
 * only logs.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import android.content.Intent;
import android.util.Log;

import r2.i_2;

public class IntiativeDismissAdCallback extends i_2 {

    public final IntiativeActivity owner;

    public IntiativeDismissAdCallback(IntiativeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        owner.checkPermissions();


        // The application context only supplies the package for the component name. Launching
        // through owner keeps STARTINGACTIVITY in the owner's task.
        Intent intent = new Intent(owner.getApplicationContext(), STARTINGACTIVITY.class);
        owner.startActivity(intent);

    }

    @Override
    public void b(r2.a_2 adError) {
        // Called when ad fails to show.
        IntiativeActivity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when ad is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
