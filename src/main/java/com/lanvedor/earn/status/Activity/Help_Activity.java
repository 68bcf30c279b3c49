/*
 * Hosts two tabs in a ViewPager, a raise-ticket fragment and a history fragment, and sets the
 * title and tab labels from the "Langid" preference. onCreate also loads a banner and preloads an
 * interstitial. The "app_ads" preference chooses the SDK: "fb", in any letter case, selects
 * com.facebook.ads, and any other value selects the gms ads library. Both paths take their ad unit
 * ids from the "banner" and "full" preferences. The gms interstitial is stored in the static field
 * SetInStatus_Activity.mInterstitialAd, which other classes can reach, and is reloaded each time
 * it closes.
 */
package com.lanvedor.earn.status.Activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.lanvedor.earn.status.Fragments.Help_Raise_Ticket_Fragment;
import com.lanvedor.earn.status.Fragments.History_Fragment;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.EnumSet;

public class Help_Activity extends AppCompatActivity implements AdListener {
    /**
     * These are static fields, so they point at the views of the most recently created instance
     * and can be reached from other classes.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * getCount returns this value, so it must match the positions getItem handles (0 and 1); a
     * larger value would make getItem return null.
     */
    public static int int_items = 2;
    ImageView img_back;
    TextView txt_balance,txt_title;
    AdView mAdView, mAdView1;
    /**
     * Localized strings for the help and history labels, chosen by the same language test as the
     * title.
     */
    String help = "", help_history = "";
    LinearLayout linearLayout1, adView;
    private com.facebook.ads.AdView mAdView2;
    private com.facebook.ads.InterstitialAd mInterstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_);
        img_back = findViewById(R.id.img_back);
        adView = findViewById(R.id.adView);
        txt_title = findViewById(R.id.txt_title);
        tabLayout = (TabLayout) findViewById(R.id.Help_tabs);
        viewPager = (ViewPager) findViewById(R.id.Help_Pager);
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            txt_title.setText(R.string.help_gu);
            help = getResources().getString(R.string.help_gu);
            help_history = getResources().getString(R.string.help_history_gu);
        } else {
            if (PreferenceHelper.getString("Langid", "").equals("hi")) {
                txt_title.setText(R.string.help_hi);
                help = getResources().getString(R.string.help_hi);
                help_history = getResources().getString(R.string.help_history_hi);
            } else {
                txt_title.setText(R.string.help_en);
                help = getResources().getString(R.string.help_en);
                help_history = getResources().getString(R.string.help_history_en);
            }
        }
        // The adapter must be set before setupWithViewPager runs, because that call builds its
        // tabs from the adapter's count and page titles.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

        // Posting queues setupWithViewPager on the UI thread, so it runs after onCreate returns
        // instead of immediately.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        // Draw a thin divider between the tabs
        View root = tabLayout.getChildAt(0);
        // The instanceof check skips the divider setup if the tab layout's first child is not a
        // LinearLayout. When it is, a 2x1 colorAccent drawable is shown between tabs with 10 px
        // divider padding.
        if (root instanceof LinearLayout) {
            ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.colorAccent));
            drawable.setSize(2, 1);
            ((LinearLayout) root).setDividerPadding(10);
            ((LinearLayout) root).setDividerDrawable(drawable);
        }
        // An empty or missing "app_ads" value does not match "fb", so it falls through to the gms
        // path.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }



    /**
     * The gms banner is created in code and added to the adView container. A new interstitial is
     * assigned to the shared static field each time this runs, replacing whatever another screen
     * had stored there.
     */
    public void loadad(String banner) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            // Reloading on close means the shared interstitial has a fresh ad requested for the
            // next time it is shown.
            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * Destroys any existing com.facebook.ads banner and interstitial before creating new ones, so
     * a repeat call replaces those objects instead of keeping two. The banner reports to this
     * activity's own AdListener callbacks.
     */
    private void facebookads() {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }

        // Instantiate an AdView object.
        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adView.addView(mAdView2);
        mAdView2.setAdListener(this);
        mAdView2.loadAd();
        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        // Create the interstitial unit with a placement ID.
        mInterstitialAd2 = new InterstitialAd(this, PreferenceHelper.getString("full", ""));
        // Set a listener to get notified when the ad is displayed and dismissed.
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // The interstitial is not reloaded after it is dismissed. On this path no further
            // interstitial exists until facebookads runs again.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;


            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (ad == mInterstitialAd2) {
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed.
                if (ad == mInterstitialAd2) {
                    Log.d("Ad loaded.", ad.toString());

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Load a new interstitial.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * These callbacks belong to the com.facebook.ads banner and are all empty, so banner load
     * errors are ignored.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Only delegates to the default behaviour; the back arrow image also routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A static nested class, so it holds no reference to the activity; it reads the static
     * int_items and the shared preferences directly.
     */
    static class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        // this is used for fragment at perticular position
        @Override
        public Fragment getItem(int position) {
            // Returns a new fragment for each known position. FragmentPagerAdapter calls this only
            // when no fragment for that position is already in the FragmentManager, and positions
            // other than 0 and 1 return null.
            switch (position) {
                case 0:
                    return new Help_Raise_Ticket_Fragment();
                case 1:
                    return new History_Fragment();


            }
            return null;

        }

        @Override
        public int getCount() {
            return int_items;
        }

        // pass fragment title here
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads "Langid" on every call, using the same "gu", then "hi", then English order as
            // onCreate. The labels therefore follow the preference value at the time the tabs are
            // built.
            switch (position) {
                case 0:
                    if (PreferenceHelper.getString("Langid", "").equals("gu")) {
                        return "સહાય";
                    } else {
                        if (PreferenceHelper.getString("Langid", "").equals("hi")) {
                            return "मदद";
                        } else {
                            return "Help";
                        }
                    }
                case 1:
                    if (PreferenceHelper.getString("Langid", "").equals("gu")) {
                        return "હિસ્ટરી";
                    } else {
                        if (PreferenceHelper.getString("Langid", "").equals("hi")) {
                            return "हिस्ट्री";
                        } else {
                            return "History";
                        }
                    }
            }
            return null;
        }

    }
}
