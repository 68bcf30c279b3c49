/*
 * Loads the notification list from the backend into a RecyclerView, showing a progress block while
 * the request runs and an empty-state text when the list comes back empty. onCreateView binds the
 * views, loads ads from the network chosen by "app_ads" and then starts the request. The ad code
 * matches the invite screen, including replacing the shared static Google interstitial. Back
 * returns to Fragment_HomeScreen.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Adapter.New_Adapter.Notification_Adapter;
import com.lanvedor.earn.status.Model.Notification.Notification_Data;
import com.lanvedor.earn.status.Model.Notification.Notification_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Notification extends Fragment implements AdListener {
    Constants mConstants = new Constants();
    /**
     * Replaced by the server's list on success, so it only holds data after a reply with a
     * non-empty body.
     */
    List<Notification_Data> contentList = new ArrayList<>();
    RecyclerView recycler;
    Notification_Adapter recyclerViewAdapter;
    LinearLayout adView,  LL_progress, linearLayout1;
    TextView text_NO_friend;
    ImageView img_notification,img_back;
    AdView mAdView, mAdView1;
    private com.facebook.ads.AdView mAdView2;
    private InterstitialAd mInterstitialAd2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment__notification, container, false);
        Home_Activity.tabs.setVisibility(View.GONE);
        text_NO_friend = (TextView)view.findViewById(R.id.text_NO_friend);
        adView = (LinearLayout) view.findViewById(R.id.adView);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        LL_progress = (LinearLayout) view.findViewById(R.id.LL_progress);
        // Only "fb" (any case) selects the com.facebook.ads SDK; any other value, including empty,
        // uses the Google banner with the "banner" unit id.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }
        // Runs after all views are bound, because the callbacks touch the progress block, the list
        // and the empty text.
        getNotification();
        return view;
    }

    /**
     * When LoginActivity.isInternetAvailable reports no connection, no request is sent and neither
     * the progress block nor the empty text appears. Retrofit delivers the callbacks on the main
     * thread, so they can change views directly.
     */
    private void getNotification() {
        String BaseURl = "https://backend.example/p1/status/api/";
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)){
            LL_progress.setVisibility(View.VISIBLE);
            Call<Notification_Example> usages = ApiHandler.getApiService(BaseURl).GetNotification("");
            usages.enqueue(new Callback<Notification_Example>() {
                @Override
                public void onResponse(Call<Notification_Example> call, Response<Notification_Example> response) {
                    Log.e("UploadHistoryResponse :", "" + response.message());
                    // The progress block is hidden for every reply before any check, so a rejected
                    // reply still clears it.
                    LL_progress.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        // Reaching the list needs an HTTP 200, a body status of 200 and non-null
                        // data; if any check fails, the screen stays blank with no message.
                        if (response.body().getStatus() == 200) {
                            if (response.body().getData() != null) {
                                contentList = response.body().getData();
                                // A non-empty list gets a new adapter and a vertical
                                // LinearLayoutManager; an empty list shows only the empty-state
                                // text.
                                if (contentList.size() > 0) {
                                    recyclerViewAdapter = new Notification_Adapter(contentList, getActivity());
                                    recycler.setAdapter(recyclerViewAdapter);
                                    recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                                } else {
                                    text_NO_friend.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<Notification_Example> call, Throwable t) {
                    // A failed request only hides the progress block and tells the user nothing.
                    LL_progress.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Adds a Google banner to the adView container and replaces SetInStatus_Activity's static
     * interstitial with one from the "full" unit id. The interstitial is loaded but not shown
     * here.
     */
    public void loadad(String str_banner){
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(Home_Activity.mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(str_banner);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Home_Activity.mContext);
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
            // Reloading on close keeps a fresh interstitial ready for the next screen that shows
            // it.
            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

    }
    /**
     * Destroys any earlier banner and interstitial before creating new ones, so repeat calls leave
     * only one of each. The banner's listener is this fragment, whose callbacks do nothing.
     */
    private void facebookads(){
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(Home_Activity.mContext, PreferenceHelper.getString("banner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        mAdView2.setAdListener(this);
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new com.facebook.ads.InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full",""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // The field stays null after dismissal until facebookads creates a new interstitial.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Comparing with the current field ignores events from an interstitial that has
                // already been replaced.
                if (ad == mInterstitialAd2){
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == mInterstitialAd2){
                    Log.d("Ad loaded.", ad.toString());
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Requests the interstitial with video caching enabled.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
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
     * Stores the new home fragment in Home_Activity's static fields so the activity sees it as the
     * current screen.
     */
    public void onBackPressed() {
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment  =new Fragment_HomeScreen();
        Home_Activity.fragmentManager.beginTransaction().replace(R.id.container, Home_Activity.fragment).commit();
    }


    /**
     * Banner callbacks from the com.facebook.ads SDK arrive here and are not acted on.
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
