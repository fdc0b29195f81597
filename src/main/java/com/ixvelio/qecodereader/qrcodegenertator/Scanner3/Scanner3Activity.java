/*
 * Hosts one fragment container, mainmenuFragment, that swaps between menu, create and scan
 * fragments. A fresh start shows MainMenuFragment. onCreate then requests camera permission with
 * code 1, and once camera is granted it requests storage read permission with code 2, chained from
 * onRequestPermissionsResult. Back presses read the int "counter" from default shared preferences
 * to pick which fragment to show, and only a value of 0 gives normal back handling.
 */
package com.ixvelio.qecodereader.qrcodegenertator.Scanner3;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import androidx.appcompat.app.AppCompatActivity;

import app.create.CreateFragment;
import app.create.CreateMainFragment;
import app.create.MainMenuFragment;
import app.create.ScanFragment;

public class Scanner3Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner3);
        // Only a fresh start adds the menu fragment. On recreation, the restored screen stays,
        // whichever it is.
        if (savedInstanceState == null) {
            showFragment(new MainMenuFragment());
        } else {
            Fragment homeFragment = getSupportFragmentManager()
                    .getFragments().get(0);
        }

        // If camera is already granted, storage is requested right away. Otherwise the storage
        // request waits for the camera result in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            requestStoragePermission();
        }else{
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }


    }

    /**
     * Requests READ_EXTERNAL_STORAGE with code 2 only when it is not yet granted. Any exception is
     * printed and then rethrown, so the caller still receives it.
     */
    public final void requestStoragePermission() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            try {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        2);
            }
            catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Replace rather than add keeps a single fragment in mainmenuFragment. commit schedules the
     * swap, so the new fragment is not yet attached when this method returns.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top,
                R.anim.in_from_top, R.anim.out_from_bottom);
        ft.replace(R.id.mainmenuFragment, fragment);
        ft.commit();
    }



    @Override
    public void onBackPressed() {
        // Mapping examples: 5 gives CreateFragment, 9 or 12 gives CreateMainFragment, and 13 gives
        // MainMenuFragment. 0 keeps normal back behaviour, while 3, negative values and values
        // above 14 do nothing and leave the activity open.
        SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(this);
        int counter = myPref.getInt("counter", 0);
        Fragment f;
        if(counter==0){
            super.onBackPressed();
        }
        else if(counter==1||counter==2){
            f = new MainMenuFragment();

            showFragment(f);
        }
        else if(counter>3&&counter<6){
            f = new CreateFragment();
            showFragment(f);


        }else if(counter>5&&counter<12){
            f = new CreateMainFragment();
            showFragment(f);




        }
        else if(counter==12){
            f = new CreateMainFragment();
            showFragment(f);





        }else if(counter==13){
            f = new MainMenuFragment();
            showFragment(f);
        }
        else if(counter==14){
            f = new ScanFragment();
            showFragment(f);
        }






    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            case 1:
                // Code 1 is the camera request. Storage is requested only when camera is granted,
                // otherwise (also when the request was cancelled) a toast is shown.
                if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    requestStoragePermission();
                }else{
                    Toast.makeText(this,"camera permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;

                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
