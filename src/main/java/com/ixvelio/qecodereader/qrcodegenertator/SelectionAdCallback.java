/*
 * Subclass of i_2 bound to a STARTINGACTIVITY owner. Its a asks the owner to load interstitialAd
 * again and then opens the screen for the owner's selectedOption, b clears the shared static
 * interstitialAd, and c only logs.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import android.content.Intent;
import android.util.Log;

import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;
import com.ixvelio.qecodereader.qrcodegenertator.scanner1.Scanner1Activity;

import r2.i_2;

public class SelectionAdCallback extends i_2 {

    public final STARTINGACTIVITY owner;

    public SelectionAdCallback(STARTINGACTIVITY owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        owner.loadInterstitialAd();

        // selectedOption still holds the tile clicked before the ad was shown. 1 and 4 open
        // Scanner3Activity, 2 opens Scanner1Activity, and any other value opens nothing.
        int select=owner.selectedOption;


        Intent intent2;
        if(select == 1){
            intent2 = new Intent(owner.getApplicationContext(), Scanner3Activity.class);
            owner.startActivity(intent2);
        }else if(select == 2){

            intent2 = new Intent(owner.getApplicationContext(), Scanner1Activity.class);
            owner.startActivity(intent2);
        }else if(select == 4){

            intent2 = new Intent(owner.getApplicationContext(), Scanner3Activity.class);
            owner.startActivity(intent2);
        }
    }

    @Override
    public void b(r2.a_2 adError) {
        // Called when ad fails to show.
        STARTINGACTIVITY.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Called when ad is shown.
        Log.d("TAG", "The ad was shown.");
    }
}
