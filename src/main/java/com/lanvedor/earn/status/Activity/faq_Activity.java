/*
 * Shows a list of FAQ entries fetched from the server for the stored user id. The screen title
 * follows the saved language preference, and banner and interstitial ads come from one of two ad
 * SDKs. onCreate binds the views, wires the back image, starts the asynchronous GetFAQS request,
 * sets the title and then sets up ads. Ad views and the network check use this activity as their
 * context. The Google interstitial goes into the static SetInStatus_Activity.mInterstitialAd
 * field, which GroupDetails also writes, so whichever screen ran loadad last owns the instance
 * there.
 */
package com.lanvedor.earn.status.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvedor.earn.status.Adapter.HelpViewAdapter;
import com.lanvedor.earn.status.Model.Faq.Mmof_FAQ_Data;
import com.lanvedor.earn.status.Model.Faq.Mmof_FAQ_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AdListener only to receive the com.facebook.ads banner's events, and every callback
 * is empty.
 */
public class faq_Activity extends AppCompatActivity implements AdListener {

    LinearLayout LL_progress;
    HelpViewAdapter recyclerViewAdapter;
    RecyclerView recycler_view;
    /**
     * The server's list replaces this on success; until then it is empty.
     */
    List<Mmof_FAQ_Data> contentList = new ArrayList<>();
    ImageView img_back, img_notification;
    Constants mConstants = new Constants();
    TextView txt_title;
    LinearLayout linearLayout1;
    LinearLayout adView;
    AdView mAdView, mAdView1;
    private com.facebook.ads.AdView mAdView2;
    private InterstitialAd mInterstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_);

        mConstants.getstatusbar(getWindow());

        adView = (LinearLayout) findViewById(R.id.adView);
        LL_progress = (LinearLayout) findViewById(R.id.LL_progress);
        txt_title = (TextView) findViewById(R.id.txt_title);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        img_back = (ImageView) findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The request runs asynchronously, so the title and ad setup below happen before the list
        // arrives.
        GetFAQS();

        // Only "hi" selects the Hindi string; "gu", any other value and an unset preference all
        // set faq_name_en.
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            txt_title.setText(R.string.faq_name_en);
            // Guj
        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            txt_title.setText(R.string.faq_name_hi);
            // Hindi
        } else {
            txt_title.setText(R.string.faq_name_en);
            // Eng
        }

        // Any value other than "fb" (case ignored), including an unset preference, loads the
        // Google banner with the "banner" unit id.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }
    }

    /**
     * Adds a Google BANNER view to the adView container and loads it. It then creates a new Google
     * interstitial with the "full" unit id, overwriting the shared static field. That interstitial
     * is loaded but not shown here.
     */
    public void loadad(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Create a new ad view.
        mAdView = new AdView(this);

        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);


        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            public void onAdLoaded() {
            }

            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            public void onAdClosed() {
                // Reloads after each close so the shared interstitial stays ready for the next
                // screen that shows it.
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    /**
     * Follows the same sequence as the Google path, using com.facebook.ads. It destroys any old
     * banner and interstitial, builds new ones from the "banner" and "full" unit ids, attaches
     * listeners, then loads both.
     */
    private void facebookads() {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(faq_Activity.this, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activitys layout
        adView.addView(mAdView2);

        // Set an ad listener to get notified when an ad has been loaded.
        mAdView2.setAdListener(this);
        // Request a new ad for the banner ad view
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new InterstitialAd(faq_Activity.this, PreferenceHelper.getString("full", ""));
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                mInterstitialAd2.destroy();
                // Cleared after destroy so the null check at the start of facebookads does not
                // destroy it again.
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

                // Interstitial ad is loaded and ready to be displayed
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
        };
        mInterstitialAd2.setAdListener(interstitialAdListener);

        // load the ad
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));

    }

    /**
     * Sends the stored "id" preference as the request parameter. When offline it only shows an
     * alert and the request is never made.
     */
    private void GetFAQS() {
        if (LoginActivity.isInternetAvailable(faq_Activity.this)) {
            LL_progress.setVisibility(View.VISIBLE);
            ApiHandler.getApiService("https://status-api.example/p1/status/api/").RegistrationHelp(PreferenceHelper.getString("id", "")).enqueue(new Callback<Mmof_FAQ_Example>() {
                @Override
                public void onResponse(Call<Mmof_FAQ_Example> call, Response<Mmof_FAQ_Example> response) {
                    LL_progress.setVisibility(View.GONE);
                    Log.e("Response :", response.message() + "");

                    if (response.code() == 200) {
                        // Both the HTTP code and the body's status field must be 200. Any other
                        // combination shows the fixed "Something went wrong" dialog without the
                        // server's message.
                        if (response.body().getStatus() == 200) {
                            contentList = response.body().getData();
                            // There is no size check, so an empty list gives an empty adapter and
                            // a blank list area. The reversal turns a, b, c into c, b, a.
                            Collections.reverse(contentList);
                            recyclerViewAdapter = new HelpViewAdapter(contentList);
                            recycler_view.setAdapter(recyclerViewAdapter);
                            // A span count of 1 gives a single column.
                            recycler_view.setLayoutManager(new GridLayoutManager(faq_Activity.this, 1));

                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(faq_Activity.this);
                            alert.setMessage("Something went wrong");
                            alert.show();
                        }
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(faq_Activity.this);
                        alert.setMessage("Something went wrong");
                        alert.show();
                    }

                }

                @Override
                public void onFailure(Call<Mmof_FAQ_Example> call, Throwable t) {
                    // Failures only hide the progress layout and show no dialog, so the screen
                    // stays with an empty list.
                    LL_progress.setVisibility(View.GONE);
                }
            });
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(faq_Activity.this);
            alert.setMessage("Check your Internet Connectivity");
            alert.show();
        }
    }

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; the header's back image reaches this path too.
        finish();
    }
}
