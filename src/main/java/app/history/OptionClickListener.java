/*
 * Opens the editor screen that matches a tapped menu option. The option's name picks one of six
 * branches. Each branch stores its own number under the shared-preference key "counter", builds
 * the matching fragment with the option name as its "type" argument, and swaps it into the main
 * menu container with slide animations. The callback must be the options fragment's own callback
 * type, because the host fragment is read from it. A name outside the six known ones does nothing.
 */
package app.history;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.create.EmailFragment;
import create.MeCardFragment;
import app.create.MessageFragment;
import create.OptionsFragment;
import app.create.PhoneFragment;
import app.create.TextFragment;
import app.create.UrlFragment;
import model.MenuItem2;

import com.ixvelio.qecodereader.qrcodegenertator.R;

public class OptionClickListener implements View.OnClickListener{

    /**
     * Cast when a tap arrives to OptionsFragment.OptionListCallback; any other implementation
     * throws ClassCastException.
     */
    public final OptionAdapter.OptionCallback callback;
    public final MenuItem2 option;

    public OptionClickListener(OptionAdapter.OptionViewHolder holder, OptionAdapter.OptionCallback callback, MenuItem2 option) {
        this.callback = callback;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        // The cast runs before any name check, so a wrong callback type fails even for an option
        // name that matches no branch.
        OptionAdapter.OptionCallback listCallback = (OptionsFragment.OptionListCallback)callback;
        // Names are matched exactly and case-sensitively against the option's display name, so a
        // renamed option reaches no branch.
        if (option.name.equals("MeCard")) {
            Fragment fragment = ((OptionsFragment.OptionListCallback) listCallback).fragment;
            // commit writes synchronously, so the value is stored before the new fragment starts.
            // Each option stores its own number: MeCard 11, Email 6, Message 7, Phone 8, URL 9 and
            // Text 10.
            PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putInt("counter", 11).commit();
            // A new fragment is created on each tap, so no editor state carries over from an
            // earlier visit.
            Fragment newFragment = new MeCardFragment();
            // getActivity must be non-null here, so the host fragment has to be attached when the
            // tap arrives.
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit; the new screen slides
            // in from the right while the old one slides out to the left.
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            Bundle bundle = new Bundle();
            // The option name is passed on as the "type" argument for the new fragment to read.
            bundle.putString("type", option.name);
            // The arguments are set before the transaction commits, so the new fragment can read
            // them from its first lifecycle call.
            newFragment.setArguments(bundle);
            // replace removes any fragment currently added to the mainmenuFragment container
            // before it adds the new one.
            transaction.replace(R.id.mainmenuFragment, newFragment);
            // commit is applied asynchronously, and it throws if it is called after the activity's
            // state has been saved.
            transaction.commit();
        } else if (option.name.equals("Email")) {
            Fragment fragment = ((OptionsFragment.OptionListCallback) listCallback).fragment;
            PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putInt("counter", 6).commit();
            Fragment newFragment = new EmailFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            Bundle bundle = new Bundle();
            bundle.putString("type", option.name);
            newFragment.setArguments(bundle);
            transaction.replace(R.id.mainmenuFragment, newFragment);
            transaction.commit();
        } else if (option.name.equals("Message")) {
            Fragment fragment = ((OptionsFragment.OptionListCallback) listCallback).fragment;
            PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putInt("counter", 7).commit();
            Fragment newFragment = new MessageFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            Bundle bundle = new Bundle();
            bundle.putString("type", option.name);
            newFragment.setArguments(bundle);
            transaction.replace(R.id.mainmenuFragment, newFragment);
            transaction.commit();
        } else if (option.name.equals("Phone")) {
            Fragment fragment = ((OptionsFragment.OptionListCallback) listCallback).fragment;
            PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putInt("counter", 8).commit();
            Fragment newFragment = new PhoneFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            Bundle bundle = new Bundle();
            bundle.putString("type", option.name);
            newFragment.setArguments(bundle);
            transaction.replace(R.id.mainmenuFragment, newFragment);
            transaction.commit();
        } else if (option.name.equals("URL")) {
            Fragment fragment = ((OptionsFragment.OptionListCallback) listCallback).fragment;
            PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putInt("counter", 9).commit();
            Fragment newFragment = new UrlFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            Bundle bundle = new Bundle();
            bundle.putString("type", option.name);
            newFragment.setArguments(bundle);
            transaction.replace(R.id.mainmenuFragment, newFragment);
            transaction.commit();
        } else if (option.name.equals("Text")) {
            Fragment fragment = ((OptionsFragment.OptionListCallback) listCallback).fragment;
            PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putInt("counter", 10).commit();
            Fragment newFragment = new TextFragment();
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
            Bundle bundle = new Bundle();
            bundle.putString("type", option.name);
            newFragment.setArguments(bundle);
            transaction.replace(R.id.mainmenuFragment, newFragment);
            transaction.commit();
        }
    }
}
