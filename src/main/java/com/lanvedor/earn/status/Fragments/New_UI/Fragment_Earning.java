/*
 * Hosts the three earnings pages (Self, Downline, Referral) in a ViewPager and links them to the
 * activity's shared tabs view. MyEarningAdapter creates each page fragment on demand through the
 * child fragment manager and gives it a title in Gujarati, Hindi or English based on the "Langid"
 * preference. onResume takes over the back key so it returns to a new Fragment_HomeScreen.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

public class Fragment_Earning extends Fragment {
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_fragment__earning, container, false);
        Home_Activity.tabs.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) view.findViewById(R.id.Earning_Pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyEarningAdapter(getChildFragmentManager()));
        // Posting defers setupWithViewPager until the UI thread runs the queued task, after
        // onCreateView has returned.
        Home_Activity.tabs.post(new Runnable() {
            @Override
            public void run() {
                Home_Activity.tabs.setupWithViewPager(viewPager);
            }
        });
        return view;
    }

    /**
     * Adapter for the viewpager.
     */
    static class MyEarningAdapter extends FragmentPagerAdapter {
        public MyEarningAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A new page fragment is built for each requested position. Positions outside 0–2 return
         * null, but getCount keeps requests in that range.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Self_Fragment();
                case 1:
                    return new Downline_Fragment();
                case 2:
                    return new Referral_Fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // int_items is a public static, non-final field. Its value 3 must match the cases
            // handled in getItem and getPageTitle.
            return int_items;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:

                    // "gu" picks Gujarati and "hi" picks Hindi; any other value, including unset,
                    // gives English. The preference is read on every call, so a language change
                    // shows up whenever titles are requested again.
                    if (PreferenceHelper.getString("Langid", "").equals("gu"))
                        return "સેલ્ફ";
                    else if (PreferenceHelper.getString("Langid", "").equals("hi"))
                        return "सेल्फ";
                    else
                        return "Self";

                case 1:
                    if (PreferenceHelper.getString("Langid", "").equals("gu"))
                        return "ડોવનલાઈન";
                    else if (PreferenceHelper.getString("Langid", "").equals("hi"))
                        return "डाउनलाइन";
                    else
                        return "Downline";

                case 2:
                    if (PreferenceHelper.getString("Langid", "").equals("gu"))
                        return "રેફરલ";
                    else if (PreferenceHelper.getString("Langid", "").equals("hi"))
                        return "रेफरल";
                    else
                        return "Referral";


            }

            return null;
        }
    }

    /**
     * Constant for the number of the pages.
     */
    public static int int_items = 3;

    @Override
    public void onResume() {

        super.onResume();

        // Focus is required for the key listener to fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Consumes only the back key's release, so each press replaces the screen once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Sets the static Home_Activity fields, then replaces R.id.container with a new home screen.
     */
    public void onBackPressed() {
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment = new Fragment_HomeScreen();
        Home_Activity.fragmentManager.beginTransaction()
                .replace(R.id.container, Home_Activity.fragment).commit();

    }
}
