/*
 * Hosts a tab strip and a ViewPager whose single page is an OptionsFragment, plus a cancel text
 * and a floating button that both hand control to the activity's back handling. onCreateView
 * inflates the layout, writes 4 under the shared "counter" preference and finds the pager and
 * tabs; onActivityCreated then attaches the pager adapter and links the tabs, relying on those
 * views already being set.
 */
package app.create;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixvelio.qecodereader.qrcodegenertator.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;
import create.OptionsFragment;

public class CreateMainFragment extends BaseOptionsFragment {

    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public CreateMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so viewPager and tabLayout are already found; the child
        // fragment manager is used because the pages are nested inside this fragment.
        CreatePagerAdapter adapter = new CreatePagerAdapter(this.getResources(), this.getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Builds the tabs from the adapter's count and page titles, giving one tab here.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_create_main, container, false);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("counter",4);
        editor.commit();

        Context context = getContext();

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive instead of destroying them
        // when off screen.
        viewPager.setOffscreenPageLimit(2);

        TextView cancelbtn = (TextView) rootView.findViewById(R.id.cancelbtn);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        FloatingActionButton fab = rootView.findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }





    public class CreatePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds only pages currently attached, keyed by position: instantiateItem adds an entry
         * and destroyItem removes it.
         */
        public SparseArray<Fragment> fragments;

        public CreatePagerAdapter(Resources res, FragmentManager fm) {
            super(fm);
            fragments = new SparseArray<Fragment>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment restored from saved state instead of calling
            // getItem, so the returned fragment is what gets recorded.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when no saved fragment exists for the position; each call builds a new
            // one.
            return new OptionsFragment();
        }

        @Override
        public int getCount() {
            // One page, so the pager only uses position 0 and the title below names that single
            // tab.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(R.string.create_tab);
        }


    }
}
