/*
 * Shows the user's level list in a vertical RecyclerView and fills a banner container with a
 * Facebook or Google banner, chosen by the "app_ads" preference. onCreateView binds the views,
 * sets up the ads and then enqueues the levels request. Its callback hides the progress panel and
 * then attaches a Level_New_Adapter, reveals the empty text or shows an AlertDialog. Becoming the
 * visible tab detaches and reattaches the fragment, re-running both steps. Dialogs and ads use the
 * static Home_Activity.mContext, and the Google interstitial goes into a static field of
 * SetInStatus_Activity.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Adapter.New_Adapter.Level_New_Adapter;
import com.lanvedor.earn.status.Model.MyTeam.MT_Levels.Levels_Data;
import com.lanvedor.earn.status.Model.MyTeam.MT_Levels.Levels_Example;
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

/**
 * Implements the Facebook AdListener so the fragment can be passed to the Facebook banner's
 * setAdListener; its callbacks at the end of the class are empty.
 */
public class Levels_Fragment extends Fragment implements com.facebook.ads.AdListener {

    Constants mConstants = new Constants();
    ImageView img_back,img_notification;
    RecyclerView recycler;
    LinearLayout adView,LL_progress,linearLayout1;
    com.google.android.gms.ads.AdView mAdView,mAdView1;
    private com.facebook.ads.AdView mAdView2;
    /**
     * Kept so a later facebookads call, or the dismiss callback, can destroy the previous
     * interstitial first.
     */
    private InterstitialAd mInterstitialAd2;
    Level_New_Adapter recyclerViewAdapter;
    /**
     * Starts empty and is replaced wholesale by the list from a successful response.
     */
    List<Levels_Data> contentList = new ArrayList<>();
    TextView text_NO_friend;

    /**
     * Only a change to visible acts; the rerun of onCreateView sends a new levels request and
     * builds new ad views every time the tab is shown.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refresh tab data, i.e. re-run onCreateView()
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_levels_,
                container, false);

        // Views are found before the ads and the request because both write into adView,
        // LL_progress, recycler and text_NO_friend.
        text_NO_friend = rootView.findViewById(R.id.text_NO_friend);
        adView = rootView.findViewById(R.id.adView);
        recycler = rootView.findViewById(R.id.recycler);
        LL_progress = rootView.findViewById(R.id.LL_progress);

        String ads = PreferenceHelper.getString("app_ads","");
        // Case-insensitive match on "fb"; any other stored value, or none, takes the Google path
        // with the "banner" unit id.
        if (ads.equalsIgnoreCase("fb")) {
            facebookads();
        }else {
            loadad(PreferenceHelper.getString("banner",""));
        }

        // Runs after the ad setup, but the request is asynchronous, so the order only decides
        // which starts first.
        getLevelApi();

        return rootView;
    }

    /**
     * Fetches the levels for the user id stored under "id"; the outcome is a shown list, the empty
     * text, or a dialog.
     */
    private void getLevelApi() {
        // Offline, no request is made and the progress panel is never shown; only the connectivity
        // dialog appears.
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<Levels_Example> res = ApiHandler.getApiService("https://api.status-app.example/p1/status/api/")
                    .GetLevels(PreferenceHelper.getString("id",""));
            res.enqueue(new Callback<Levels_Example>() {
                @Override
                public void onResponse(Call<Levels_Example> call, Response<Levels_Example> response) {
                    Log.e("Response :", response.message() + "");
                    LL_progress.setVisibility(View.GONE);
                    // The HTTP status is checked first, then the status field in the JSON body,
                    // whose message is shown when it is not 200.
                    if (response.code()==200) {
                        if (response.body().getStatus() == 200) {
                            contentList = response.body().getData();
                            // Unlike the friend list, the data keeps the server's order and is not
                            // reversed.
                            if (contentList.size() > 0) {
                                // The adapter receives the hosting activity, while the dialogs
                                // here use Home_Activity.mContext.
                                recyclerViewAdapter = new Level_New_Adapter(contentList, getActivity());
                                recycler.setAdapter(recyclerViewAdapter);
                                // LinearLayoutManager with only a context gives a vertical list.
                                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                            } else {
                                text_NO_friend.setVisibility(View.VISIBLE);
                            }
                        }else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.mContext);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.mContext);
                        // For an HTTP error Retrofit leaves body() null, so the dialog falls back
                        // to the HTTP reason phrase.
                        builder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<Levels_Example> call, Throwable t) {
                    // Reached on a network or conversion failure; the progress panel is hidden and
                    // the exception message shown.
                    LL_progress.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.mContext);
                    builder.setMessage(t.getMessage());
                    builder.show();
                }
            });
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.mContext);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Adds a standard Google banner for the given unit id to adView and prepares an interstitial
     * for the "full" unit id.
     */
    public void loadad(String banner)
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new com.google.android.gms.ads.AdView(Home_Activity.mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        // Writes the static SetInStatus_Activity field, replacing any interstitial another screen
        // stored there.
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Home_Activity.mContext);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    /**
     * Facebook counterpart of loadad, reading the same "banner" and "full" preference ids.
     */
    private void facebookads() {
        // Destroys a banner from an earlier call before the reference is replaced.
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(Home_Activity.mContext, PreferenceHelper.getString("banner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        // The listener is this fragment, whose callbacks are empty, so banner results are not
        // acted on.
        mAdView2.setAdListener(this);
        mAdView2.loadAd();
        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full",""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After dismissal the interstitial is destroyed and the field cleared until
                // facebookads runs again.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check ignores events from an interstitial already replaced by a
                // later call.
                if (ad == mInterstitialAd2) {
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == mInterstitialAd2) {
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
        // CacheFlag.VIDEO asks the SDK to precache video assets with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Empty callbacks for the Facebook banner registered in facebookads.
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
