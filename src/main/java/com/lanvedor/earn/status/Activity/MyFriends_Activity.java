/*
 * Screen that lists the friends of the stored user id, fetched from the status API, plus a banner
 * and an interstitial from the ad network named in "app_ads". onCreate starts the asynchronous
 * fetch first, then sets the title by the stored language and builds the ads. GetFriendList shows
 * a progress layout and sends the request through Retrofit. When the answer comes, it either fills
 * the RecyclerView in the reverse of the order received, shows the no-friends text, or shows an
 * alert with the server or network message.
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

public class MyFriends_Activity extends AppCompatActivity implements AdListener {
    ImageView img_back, img_notification;
    Constants mConstants = new Constants();
    AdView mAdView, mAdView1;
    /**
     * Starts empty and is replaced, not appended to, by the response data.
     */
    List<Mmof_FriendList_Data> contentList = new ArrayList<>();
    private InterstitialAd mInterstitialAd2;
    private com.facebook.ads.AdView mAdView2;
    FriendListAdapter recyclerViewAdapter;
    RecyclerView recycler_view;
    LinearLayout adView, linearLayout1, LL_progress;
    TextView txt_title, text_NO_friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends_);

        mConstants.getstatusbar(getWindow());

        adView = (LinearLayout) findViewById(R.id.adView);
        txt_title = findViewById(R.id.txt_title);
        text_NO_friend = findViewById(R.id.text_NO_friend);
        LL_progress = findViewById(R.id.LL_progress);

        img_back = findViewById(R.id.img_back);
        recycler_view = findViewById(R.id.recycler_view);


        // Runs before the ad setup, but the request is asynchronous, so the title and ads are set
        // while it is in flight.
        GetFriendList();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // As on the home screen, only "gu" and "hi" get their own title; anything else gets
        // English.
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            txt_title.setText(R.string.myFriends_gu);
        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            txt_title.setText(R.string.myFriends_hi);
        } else {
            txt_title.setText(R.string.myFriends_en);
        }
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }
    }

    /**
     * Adds a Google banner for the given unit id into the adView container. It also creates a new
     * interstitial in the shared static field SetInStatus_Activity.mInterstitialAd, replacing the
     * home screen's instance, and reloads it after each close.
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
        AdRequest adRequest1 = new AdRequest.Builder().build();
        SetInStatus_Activity.mInterstitialAd.loadAd(adRequest1);
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Builds a 50-dp-high Facebook banner from the "banner" unit id and registers this activity's
     * empty callbacks as its listener. It then loads a Facebook interstitial from the "full" unit
     * id. Unlike the home screen, dismissing the interstitial here only destroys it and does not
     * load another.
     */
    private void facebookads() {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        // Set an AdListener for the AdView.

        mAdView2.setAdListener(this);

        // Request an ad.
        mAdView2.loadAd();

        // Instantiate an InterstitialAd object.
        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new com.facebook.ads.InterstitialAd(this, PreferenceHelper.getString("full", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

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
                // Interstitial ad is loaded and ready to be displayed
                if (ad != mInterstitialAd2) {
                    return;
                }
                Log.d("Ad loaded.", ad.toString());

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

        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));

    }

    private void GetFriendList() {
        // With no connection no request is sent; only the alert in the else branch is shown.
        if (LoginActivity.isInternetAvailable(MyFriends_Activity.this)) {
            LL_progress.setVisibility(View.VISIBLE);

            // Sends the stored "id" preference, or an empty string when none is stored, as the
            // user to fetch friends for.
            Call<Mmof_FriendList_Example> mCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/")
                    .GetFriendList(PreferenceHelper.getString("id", ""));

            mCall.enqueue(new Callback<Mmof_FriendList_Example>() {
                @Override
                public void onResponse(Call<Mmof_FriendList_Example> call, Response<Mmof_FriendList_Example> response) {
                    if (isFinishing()) return; // the user went back before the answer
                    Log.e("Response :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);

                    // Success needs two checks: the HTTP code must be 200, and the status field
                    // inside the parsed body must also be 200.
                    if (response.code() == 200) {//Success

                        if (response.body().getStatus() == 200) { //Success
                            contentList = response.body().getData();
                            if (contentList != null && contentList.size() > 0) {
                                // Reverses the received list in place before it reaches the
                                // adapter, so the server's last entry is shown first.
                                Collections.reverse(contentList);
                                recyclerViewAdapter = new FriendListAdapter(contentList);

                                recycler_view.setAdapter(recyclerViewAdapter);
                                // A grid with a span count of 1 lays the rows out as a
                                // single-column list.
                                recycler_view.setLayoutManager(new GridLayoutManager(MyFriends_Activity.this, 1));
                            } else {
                                // A null or empty data list shows the no-friends text instead of a
                                // list; the progress layout is already hidden above.
                                text_NO_friend.setVisibility(View.VISIBLE);
                            }

                        } else { // Error Related to API
                            // The HTTP call succeeded but the API reported an error, so the body's
                            // own message is shown.
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    MyFriends_Activity.this);
                            alert.setMessage(response.body().getMessage());
                            alert.show();
                        }

                    } else {

                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                MyFriends_Activity.this);
                        // Error responses carry no parsed body
                        alert.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        alert.show();

                    }
                }

                @Override
                public void onFailure(Call<Mmof_FriendList_Example> call, Throwable t) {
                    // The same finishing check as in onResponse keeps a late failure from opening
                    // a dialog on a closing screen.
                    if (isFinishing()) return;
                    LL_progress.setVisibility(View.GONE);
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            MyFriends_Activity.this);
                    // Network and parsing failures land here and show the exception's message.
                    alert.setMessage(t.getMessage());
                    alert.show();
                }
            });

        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    MyFriends_Activity.this);
            alert.setMessage("Check your Internet Connectivity");
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Callbacks for the Facebook banner, which registers this activity as its listener; none of
     * them take any action.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
