/*
 * Shows a two-page ViewPager, Levels and Groups, tied to the activity's shared tab bar, which this
 * screen makes visible. The pages come from a FragmentPagerAdapter built on the child fragment
 * manager, and their titles follow the "Langid" preference. Back returns to Fragment_HomeScreen.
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

public class Fragment_MyTeam extends Fragment {
    /**
     * getCount returns this value, but getItem builds pages only for positions 0 and 1 and returns
     * null for any other.
     */
    public static int int_items = 2;
    public ViewPager viewPager ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment__my_team, container, false);
        Home_Activity.tabs.setVisibility(View.VISIBLE);
        viewPager = (ViewPager) view.findViewById(R.id.team_Pager);
        // Uses the child fragment manager because the pages belong to this fragment, not to the
        // activity.
        viewPager.setAdapter(new MyTeamAdapter(getChildFragmentManager()));

        // The tab binding is posted to the tab bar's queue, so it runs after onCreateView has
        // returned the view.
        Home_Activity.tabs.post(new Runnable() {
            @Override
            public void run() {
                Home_Activity.tabs.setupWithViewPager(viewPager);
            }
        });
        return view;
    }

    @Override
        public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        } );

    }
    /**
     * Records the new home fragment in Home_Activity's static fields before swapping it into
     * R.id.container.
     */
    public void onBackPressed() {
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment  =new Fragment_HomeScreen();
        Home_Activity.fragmentManager.beginTransaction().replace(R.id.container, Home_Activity.fragment).commit();
    }


    static class MyTeamAdapter extends FragmentPagerAdapter {

        public MyTeamAdapter(FragmentManager manager) {
            super(manager);
        }


        @Override
        public Fragment getItem(int position) {
            switch (position){
                case 0 : return new Levels_Fragment();
                case 1 : return new Groups_Fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return int_items;
        }

        /**
         * Returns the Gujarati title for "gu", the Hindi title for "hi" and English for anything
         * else; positions other than 0 and 1 get null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0 : if (PreferenceHelper.getString("Langid","").equals("gu")){
                            return "લેવેલ્સ";
                        }else if (PreferenceHelper.getString("Langid","").equals("hi"))
                        {
                            return "लेवल्स";
                        }else  return "Levels";

                 case 1 : if (PreferenceHelper.getString("Langid","").equals("gu")){
                    return "ગ્રુપ";
                }else if (PreferenceHelper.getString("Langid","").equals("hi"))
                {
                    return "ग्रुप";
                }else  return "Group";
            }
            return null;
        }
    }
}
