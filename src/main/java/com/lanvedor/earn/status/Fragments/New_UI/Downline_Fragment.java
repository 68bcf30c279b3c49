/*
 * Shows the signed-in user's downline list, fetched from the backend with the stored "id"
 * preference, together with a banner ad and a preloaded interstitial ad. onCreateView binds the
 * views and picks the ad network from the "app_ads" preference: "fb" selects the com.facebook.ads
 * SDK, and any other value selects Google Mobile Ads. It then starts the downline request, whose
 * Retrofit callback later hides the progress layout and either fills the RecyclerView, shows the
 * empty-state text, or opens a dialog. Dialogs and ad views are built on the static
 * Home_Activity.mContext. The Google interstitial is kept in the static field
 * SetInStatus_Activity.mInterstitialAd, which is shared beyond this fragment.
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
import com.lanvedor.earn.status.Adapter.New_Adapter.Downline_New_Adapter;
import com.lanvedor.earn.status.Model.Earning.Downline.Downline_Example;
import com.lanvedor.earn.status.Model.Earning.Downline.Downline_data;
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
 * Implements the com.facebook.ads AdListener so it can receive callbacks for the Facebook banner,
 * which facebookads registers on this fragment.
 */
public class Downline_Fragment extends Fragment implements AdListener
{
    RecyclerView recycler_downline;
    Downline_New_Adapter recyclerViewAdapter;
    TextView text_NO_friend;
    Constants mConstants = new Constants();
    /**
     * Starts empty and is replaced by the server's list on a successful response.
     */
    List<Downline_data> contentList = new ArrayList<>();
    AdView mAdView1,mAdView;
    /**
     * adView is the LinearLayout that holds whichever banner is added, not an ad itself.
     */
    LinearLayout adView,LL_progress;

    //FBAds
    private InterstitialAd mInterstitialAd2;
    /**
     * Facebook banner; facebookads destroys any earlier instance before it builds a new one.
     */
    private com.facebook.ads.AdView mAdView2;
    ImageView img_notification, img_back;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Detaching and reattaching the fragment rebuilds its view when its tab becomes visible.
        // onCreateView then runs again, which adds and loads a new banner and interstitial and
        // repeats the downline request.
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction().detach(Downline_Fragment.this).attach(Downline_Fragment.this).commit();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_downline_, container, false);
        adView =view.findViewById(R.id.adView);
        recycler_downline = view.findViewById(R.id.recycler_downline);
        text_NO_friend = view.findViewById(R.id.text_NO_friend);
        LL_progress = view.findViewById(R.id.LL_progress);


        // The comparison ignores case, so "FB" also selects Facebook. An unset preference ("")
        // falls through to Google with an empty banner id.
        if (PreferenceHelper.getString("app_ads","").equalsIgnoreCase("fb")){
            facebookads();
        }else{
            loadad(PreferenceHelper.getString("banner",""));
        }
        // Runs on every view creation, so each tab visit refetches the list.
        getdownlineApi();
        return view;

    }

    private void getdownlineApi() {
        // With no connection only a dialog is shown: no request is sent and the progress layout is
        // never made visible.
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            LL_progress.setVisibility(View.VISIBLE);
            ApiHandler.getApiService("https://backend.example/p1/status/api/").GetDownline(PreferenceHelper.getString("id", "")).enqueue(new Callback<Downline_Example>() {
                @Override
                public void onResponse(Call<Downline_Example> call, Response<Downline_Example> response) {
                    Log.e("Response :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);
                    // Both the HTTP code and the status field inside the body must be 200 for the
                    // list to be shown.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            contentList = response.body().getData();


                            // With an empty list only the "no friend" text is made visible, and
                            // the RecyclerView keeps no adapter.
                            if (contentList.size() > 0) {
                                // Reverses the list in place, so a server order of A, B, C is
                                // displayed as C, B, A.
                                Collections.reverse(contentList);
                                // A new adapter is built for each response and given the reversed
                                // list.
                                recyclerViewAdapter = new Downline_New_Adapter(contentList, getActivity());
                                recycler_downline.setAdapter(recyclerViewAdapter);
                                recycler_downline.setLayoutManager(new LinearLayoutManager(getActivity()));
                            } else {
                                text_NO_friend.setVisibility(View.VISIBLE);
                            }

                        } else {
                            AlertDialog.Builder mBuilder = new AlertDialog.Builder(Home_Activity.mContext);
                            mBuilder.setMessage(response.body().getMessage());
                            mBuilder.show();
                        }
                    } else {
                        // For a non-200 HTTP code, the dialog shows the parsed body's message if
                        // there is one, otherwise the HTTP reason phrase.
                        AlertDialog.Builder mBuilder = new AlertDialog.Builder(Home_Activity.mContext);
                        mBuilder.setMessage(response.body() != null ? response.body().getMessage() : response.message());
                        mBuilder.show();
                    }


                }

                @Override
                public void onFailure(Call<Downline_Example> call, Throwable t) {
                    LL_progress.setVisibility(View.GONE);
                    // Network or parse failures show the throwable's message in a dialog.
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(Home_Activity.mContext);
                    mBuilder.setMessage(t.getMessage());
                    mBuilder.show();
                }
            });
        } else {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(Home_Activity.mContext);
            mBuilder.setMessage("Check your Internet Connectivity");
            mBuilder.show();
        }
    }

    /**
     * Adds a Google banner for banner_id to the container and loads a Google interstitial with the
     * "full" preference id. The interstitial is only loaded here, never shown.
     */
    public void loadad(String banner_id) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(Home_Activity.mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Home_Activity.mContext);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                                    public void onAdLoaded() {
                                                    }

                                                    public void onAdOpened() {
                                                    }

                                                    // Reloads after each close so the shared
                                                    // interstitial holds a fresh ad for its next
                                                    // display.
                                                    public void onAdClosed() {
                                                        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                                    }

                                                    public void onAdFailedToLoad(int i) {
                                                    }

                                                    public void onAdLeftApplication() {
                                                    }
                                                });
    }



    /**
     * Releases any earlier banner and interstitial, then builds new ones. It reuses the "banner"
     * and "full" preference keys that the Google path uses, so the stored ids are read for
     * whichever network "app_ads" selects.
     */
    private void facebookads() {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        // BANNER_HEIGHT_50 gives a 50dp-high banner.
        mAdView2 = new com.facebook.ads.AdView(Home_Activity.mContext, PreferenceHelper.getString("banner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to the banner container
        adView.addView(mAdView2);

        // Set an ad listener on the AdView
        mAdView2.setAdListener(this);
        // Request an ad
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        mInterstitialAd2 = new InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full",""));

        // Set the ad listener for the interstitial.
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Clean up the interstitial
                mInterstitialAd2.destroy();
                // Clearing the field makes the identity checks below ignore late callbacks from
                // the destroyed instance.
                mInterstitialAd2 = null;
            }


            @Override
            public void onError(Ad ad, AdError adError) {
                if (ad == mInterstitialAd2) {
                    // Ad error callback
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
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });

        // CacheFlag.VIDEO asks the SDK to cache video assets while loading.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));

    }

    /**
     * The banner callbacks do nothing, so banner loads and errors go unreported.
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
