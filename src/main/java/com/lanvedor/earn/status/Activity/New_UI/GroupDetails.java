/*
 * Shows the members of one group in a single-column list, fetched from the server by the group id
 * passed in the launching intent, under a header built from the group name extra. onCreate reads
 * the two extras, binds the views, starts the asynchronous GetFriendList request and then sets up
 * ads, so the request and ad loading run side by side. A saved "app_ads" preference picks between
 * the com.facebook.ads SDK and the Google Mobile Ads SDK, and both read their unit ids from the
 * "banner" and "full" preferences. Ad views and the network check are built on the static
 * Home_Activity.mContext, and the Google interstitial is stored in the static
 * SetInStatus_Activity.mInterstitialAd field, which faq_Activity also writes.
 */
package com.lanvedor.earn.status.Activity.New_UI;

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
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Adapter.FriendListAdapter;
import com.lanvedor.earn.status.Model.MyFriends.Mmof_FriendList_Data;
import com.lanvedor.earn.status.Model.MyFriends.Mmof_FriendList_Example;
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
 * Implements AdListener so the activity can be the com.facebook.ads banner's listener; its four
 * callbacks are empty, so banner events are ignored.
 */
public class GroupDetails extends AppCompatActivity implements AdListener {
    FriendListAdapter recyclerViewAdapter;
    RecyclerView recycler_view;
    Constants mConstants = new Constants();
    TextView text_NO_friend;
    /**
     * The server's list replaces this in GetFriendList, so the initial empty list only matters
     * until the response arrives.
     */
    List<Mmof_FriendList_Data> contentList = new ArrayList<>();
    TextView txt_mobileno,txt_title;
    /**
     * Group id and group name from the intent; each keeps its empty default when its extra is an
     * empty string.
     */
    String str_GId = "";
    String str_GName = "";
    LinearLayout LL_progress;
    ImageView img_back, img_notification;
    LinearLayout linearLayout1;
    private com.facebook.ads.AdView mAdView2;
    private InterstitialAd mInterstitialAd2;

    AdView mAdView, mAdView1;

    LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);

        // The id becomes the request parameter in GetFriendList, so it must be set before that
        // call below.
        if (!getIntent().getStringExtra("GroupUser_ID").equals("")) {
            str_GId = getIntent().getStringExtra("GroupUser_ID");
        }
        if (!getIntent().getStringExtra(Constants.GroupUser_number).equals("")) {
            str_GName = getIntent().getStringExtra(Constants.GroupUser_number);
        }

        mConstants.getstatusbar(getWindow());
        adView = (LinearLayout) findViewById(R.id.adView);
        text_NO_friend = (TextView) findViewById(R.id.text_NO_friend);
        txt_mobileno = (TextView) findViewById(R.id.txt_mobileno);
        // With a group name such as "abc", the header reads "abc's Team".
        txt_mobileno.setText(str_GName+"'s Team");
        LL_progress = (LinearLayout) findViewById(R.id.LL_progress);
        img_back = (ImageView) findViewById(R.id.img_back);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Retrofit's enqueue returns at once and delivers its callback later on the main thread,
        // so ad setup below does not wait for the list.
        GetFriendList();
        // Only a value equal to "fb", ignoring case, takes the com.facebook.ads path; any other
        // value, including an unset one, falls to the Google banner.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Adds a Google BANNER view for adUnitId to the adView container and loads it. It then creates
     * a fresh Google interstitial with the "full" unit id and stores it in the static field,
     * replacing whatever instance was there. The interstitial is only loaded here, never shown.
     */
    public void loadad(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Create a new ad view.
        mAdView = new AdView(Home_Activity.mContext);

        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);


        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Home_Activity.mContext);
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

            // Requests a new ad right after one closes, so the shared instance has one ready for
            // its next show.
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    /**
     * Each existing ad object is destroyed and nulled before it is rebuilt, so a repeated call
     * does not leave an older banner or interstitial alive.
     */
    private void facebookads() {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(Home_Activity.mContext, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
        // Loaded below with CacheFlag.VIDEO; nothing in this class shows it.
        mInterstitialAd2 = new InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full", ""));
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
                // Nulling after destroy lets the null check at the top of facebookads skip a
                // second destroy of an ad that is already released.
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
     * Checks connectivity first; when offline it only shows an alert, so the request is never sent
     * and the progress bar is never shown. When online, the progress layout is shown here and
     * hidden again by whichever callback runs.
     */
    private void GetFriendList() {
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            LL_progress.setVisibility(View.VISIBLE);
            ApiHandler.getApiService("https://status-api.example/p1/status/api/").GetFriendList(str_GId).enqueue(new Callback<Mmof_FriendList_Example>() {
                @Override
                public void onResponse(Call<Mmof_FriendList_Example> call, Response<Mmof_FriendList_Example> response) {
                    Log.e("GroupResponse :", response.message() + "");
                    LL_progress.setVisibility(View.GONE);
                    // There are two status levels, the HTTP code and the status field in the
                    // parsed body, and both must be 200 for the list to show. A 200 HTTP reply
                    // with any other body status shows the server's message in a dialog.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            contentList = response.body().getData();
                            if (contentList.size() > 0) {
                                // Reverses the list in place before display, so items arriving as
                                // a, b, c are listed c, b, a.
                                Collections.reverse(contentList);
                                recyclerViewAdapter = new FriendListAdapter(contentList);
                                recycler_view.setAdapter(recyclerViewAdapter);
                                // A span count of 1 makes the grid a single column.
                                recycler_view.setLayoutManager(new GridLayoutManager(GroupDetails.this, 1));
                            } else {
                                // An empty list leaves the recycler without an adapter and shows
                                // the no-friends text instead.
                                text_NO_friend.setVisibility(View.VISIBLE);
                            }

                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(GroupDetails.this);
                            alert.setMessage(response.body().getMessage());
                            alert.show();
                        }
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(GroupDetails.this);
                        // Error responses usually carry no parsed body
                        alert.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        alert.show();
                    }

                }

                @Override
                public void onFailure(Call<Mmof_FriendList_Example> call, Throwable t) {
                    LL_progress.setVisibility(View.GONE);
                    AlertDialog.Builder alert = new AlertDialog.Builder(GroupDetails.this);
                    // Network or parsing failures show the throwable's message in a plain dialog.
                    alert.setMessage(t.getMessage());
                    alert.show();
                }
            });
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(GroupDetails.this);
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

    /**
     * The header's back image also routes through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
