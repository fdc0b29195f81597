/*
 * Puts a HistoryFragment into historyContainer, giving the scan list its own activity outside
 * Scanner3.
 */
package com.ixvelio.qecodereader.qrcodegenertator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.create.HistoryFragment;

/** Shows the scan history list. */
public class HistoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // On recreation the fragment manager restores the fragment it had, so adding another here
        // would stack two lists.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.historyContainer, new HistoryFragment()).commit();
        }
    }
}
