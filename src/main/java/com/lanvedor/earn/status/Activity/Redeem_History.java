/*
 * Shows the signed-in user's redeem history as a list, and places a banner and an interstitial ad
 * from one of two ad networks. onCreate binds the views, starts the history request, picks the
 * title language from the saved language id, then chooses the ad network from the "app_ads"
 * preference. The history request runs asynchronously through Retrofit. Its callback hides the
 * progress layout and then does one of three things: installs a GiftVoucherViewAdapter over the
 * returned records, reveals the empty-history text, or shows a generic error dialog. Preference
 * keys "id", "banner" and "full" supply the user id and the ad unit ids used by both ad paths.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lanvedor.earn.status.Adapter.GiftVoucherViewAdapter;
import com.lanvedor.earn.status.Model.withdrawalmodel.WithDrawalData;
import com.lanvedor.earn.status.Model.withdrawalmodel.WithDrawalSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the Facebook AdListener so the banner built in facebookads can register this activity
 * as its listener; the four callbacks at the end of the class are empty.
 */
public class Redeem_History extends AppCompatActivity implements AdListener {

    RecyclerView recycler_view;
    ImageView img_back,img_notification;
    TextView txt_title;
    LinearLayout LL_progress;

    private InterstitialAd mInterstitialAd2;

    Constants mConstants = new Constants();

    AdView mAdView;
    AdView mAdView1;
    LinearLayout adView;
    LinearLayout linearLayout1;
    GiftVoucherViewAdapter recyclerViewAdapter;
    TextView text_NO_history;

    /**
     * Replaced wholesale by the list from a successful response, and the adapter is built over
     * that same list.
     */
    List<WithDrawalData> contentList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_redeem__history);
        mConstants.getstatusbar(getWindow());

        txt_title = (TextView)findViewById(R.id.txt_title);
        recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
        img_back = findViewById(R.id.img_back);
        LL_progress = findViewById(R.id.LL_progress);
        text_NO_history = findViewById(R.id.text_NO_history);
        adView=findViewById(R.id.adView);


        // The request is only enqueued here; Retrofit delivers its callback later on the main
        // thread, so the views bound above are ready when it runs.
        GetRedeemHistoryDomestic();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Language code "gu" selects the _gu title string and "hi" selects the _hi one; any other
        // value, including the empty default, falls back to the _en string.
        if (PreferenceHelper.getString("Langid","").equals("gu")){
            txt_title.setText(R.string.Redeem_history_gu);
        }else if (PreferenceHelper.getString("Langid","").equals("hi")){
            txt_title.setText(R.string.Redeem_history_hi);
        }else {
            txt_title.setText(R.string.Redeem_history_en);
        }


        // Only "fb", in any letter case, selects the Facebook units; every other value, including
        // a missing preference, loads the Google banner with the saved "banner" unit id.
        if (PreferenceHelper.getString("app_ads","").equalsIgnoreCase("fb"))
        {
            facebookads();
        }
        else
        {
            loadad(PreferenceHelper.getString("banner",""));
        }

    }

    private com.facebook.ads.AdView mAdView2;

    /**
     * Builds a standard-size Google banner for the given unit id and appends it to the adView
     * container. It then creates a Google interstitial for the "full" unit id and stores it in the
     * static field SetInStatus_Activity.mInterstitialAd, replacing whatever instance that field
     * held.
     */
    public void loadad(String adUnitId)
    {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        // full add
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            // Reloading right after the ad is closed leaves the shared interstitial holding a
            // fresh ad for its next showing.
            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    /**
     * Destroys any earlier Facebook banner and interstitial before creating new ones, so repeated
     * calls don't leave old ad objects attached. Both ads use the same "banner" and "full"
     * preference ids as the Google path.
     */
    private void facebookads()
    {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }

        // BANNER_HEIGHT_50 is the Facebook banner size with a fixed 50dp height.
        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner",""),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adView.addView(mAdView2);

        // Request an ad
        mAdView2.setAdListener(this);
        mAdView2.loadAd();

        //full

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        // Create the interstitial unit with a placement ID.
        mInterstitialAd2 = new com.facebook.ads.InterstitialAd(this, PreferenceHelper.getString("full",""));

        // Set a listener to get notified on changes or when the user interact with the ad.
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // After dismissal the interstitial is destroyed and the field cleared, so nothing can
            // show it again until facebookads runs anew.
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
                // The identity check only logs callbacks from the interstitial currently held in
                // the field.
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

        // Request an ad
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Builds a one-entry map holding the saved user id under the key "user_id" and logs the map
     * before returning it.
     */
    private Map<String, String> passParameterhelp(){
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceHelper.getString("id",""));
        Log.e("Map",params.toString());
        return params;
    }

    /**
     * When LoginActivity.isInternetAvailable reports no connection, nothing happens: the progress
     * layout stays hidden and neither the list nor a message appears.
     */
    private void GetRedeemHistoryDomestic() {
        if (LoginActivity.isInternetAvailable(this)) {

            LL_progress.setVisibility(View.VISIBLE);

            // The saved user id is the only argument sent. The response wraps its own status code
            // and a list of WithDrawalData records.
            Call<WithDrawalSetting> responseCall = ApiHandler.getApiService("https://statusapp.example/p1/status/api/")
                    .GetRedeemHistoryDomestic(PreferenceHelper.getString("id","")
            );
            responseCall.enqueue(new Callback<WithDrawalSetting>() {
                @Override
                public void onResponse(Call<WithDrawalSetting> call, Response<WithDrawalSetting> response) {
                    Log.e("DomasticResponse :",""+ response.message());
                    LL_progress.setVisibility(View.GONE);
                    // Both checks must pass: an HTTP 200 from the transport and a status of 200
                    // inside the body. For example, HTTP 200 with a body status of 400 falls to
                    // the inner else and shows the same dialog as a transport error.
                    if (response.code() == 200) {
                        if (response.body().getStatus()==200) {
                            contentList = response.body().getData();
                            // An empty list leaves the recycler without an adapter and shows
                            // text_NO_history instead.
                            if (contentList.size()>0){
                                recyclerViewAdapter = new GiftVoucherViewAdapter(contentList, Redeem_History.this);
                                recycler_view.setAdapter(recyclerViewAdapter);
                                recycler_view.setLayoutManager(new LinearLayoutManager(Redeem_History.this));
                            }else text_NO_history.setVisibility(View.VISIBLE);

                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(Redeem_History.this);
                            builder1.setMessage("Something went wrong");
                            builder1.show();
                        }
                    } else {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(Redeem_History.this);
                        builder1.setMessage("Something went wrong");
                        builder1.show();
                    }
                }

                @Override
                public void onFailure(Call<WithDrawalSetting> call, Throwable t) {
                    // Network errors and bodies that fail to parse end up here. The progress
                    // layout is hidden before the dialog so it doesn't stay visible behind the
                    // message.
                    LL_progress.setVisibility(View.GONE);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(Redeem_History.this);
                    builder1.setMessage("Something went wrong");
                    builder1.show();
                }

            });

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * These callbacks are required by the Facebook AdListener that the banner reports to, and they
     * do nothing here.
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
}
