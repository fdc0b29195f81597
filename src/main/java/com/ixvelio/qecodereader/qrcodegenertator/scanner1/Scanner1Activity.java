/*
 * Shows the camera scanner in R.id.layout, and as a ScanFragment.ScanHost the activity serves as
 * the fragment's host.
 */
package com.ixvelio.qecodereader.qrcodegenertator.scanner1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvelio.qecodereader.qrcodegenertator.R;

import scanner.ScanFragment;

/** Hosts the camera scanner in R.id.layout, where a scan's DetailFragment later replaces it. */
public class Scanner1Activity extends AppCompatActivity implements ScanFragment.ScanHost {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner1);
        // Added only on first creation; after recreation the fragment manager restores whichever
        // fragment last filled the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout, new ScanFragment()).commit();
        }
    }
}
