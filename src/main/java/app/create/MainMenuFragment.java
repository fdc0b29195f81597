/*
 * Shows the menu layout, records counter 0, and sends its three buttons to one onClick. There the
 * clicked id picks a new ScanFragment, CreateFragment or HistoryFragment, which
 * Scanner3Activity.showFragment then displays.
 */
package app.create;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixvelio.qecodereader.qrcodegenertator.R;
import com.ixvelio.qecodereader.qrcodegenertator.Scanner3.Scanner3Activity;

/**
 * Scanner 3's menu: scan, create and history, each shown through Scanner3Activity.showFragment.
 * Writes counter 0, so Back here leaves the activity.
 */
public class MainMenuFragment extends Fragment implements View.OnClickListener {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_menu, container, false);
        // Written on every creation of the menu view, so coming back here from another screen
        // resets the value the other screens wrote.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("counter", 0).commit();
        // This fragment is the listener for all three buttons, so onClick must tell them apart by
        // id.
        rootView.findViewById(R.id.menu_scan).setOnClickListener(this);
        rootView.findViewById(R.id.menu_create).setOnClickListener(this);
        rootView.findViewById(R.id.menu_history).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        // Only the three ids above ever reach here; menu_history falls to default.
        switch (v.getId()) {
            case R.id.menu_scan:
                fragment = new ScanFragment();
                break;
            case R.id.menu_create:
                fragment = new CreateFragment();
                break;
            default:
                fragment = new HistoryFragment();
                break;
        }
        ((Scanner3Activity) getActivity()).showFragment(fragment);
    }
}
