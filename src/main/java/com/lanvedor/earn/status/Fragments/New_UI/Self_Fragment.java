/*
 * Shows the signed-in user's upload history in a list and adds a banner plus a preloaded
 * interstitial from either Facebook Audience Network or Google Mobile Ads. onCreateView finds the
 * views, picks the ad network from the stored "app_ads" preference, then starts getuploadHistory,
 * which fills the RecyclerView asynchronously through Retrofit. Ads and requests use the static
 * Home_Activity.mContext rather than the fragment's own context. The Google interstitial is stored
 * in the static field SetInStatus_Activity.mInterstitialAd, so it is shared with that activity.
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
import com.lanvedor.earn.status.Adapter.New_Adapter.UploadHistory_New_Adapter;
import com.lanvedor.earn.status.Model.UploadHistory.UH_Content;
import com.lanvedor.earn.status.Model.UploadHistory.UH_example;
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

public class Self_Fragment extends Fragment implements AdListener {

    RecyclerView recycler;
    UploadHistory_New_Adapter recyclerViewAdapter;
    Constants mConstants = new Constants();
    TextView text_NO_friend;
    List<UH_Content> contentList = new ArrayList<>();

    ImageView img_notification;
    ImageView img_back;

    AdView mAdView1;
    AdView mAdView;
    private InterstitialAd mInterstitialAd2;
    private com.facebook.ads.AdView mAdView2;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    LinearLayout LL_progress;
    /**
     * Container that the banner views are added to; not an ad itself, unlike mAdView.
     */
    LinearLayout adView;
    LinearLayout linearLayout1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_, container, false);

        text_NO_friend = view.findViewById(R.id.text_NO_friend);
        adView = view.findViewById(R.id.adView);
        recycler = view.findViewById(R.id.recycler);
        LL_progress = view.findViewById(R.id.LL_progress);

        // Only "fb", in any letter case, picks Facebook; any other value, including the empty
        // default, takes the Google path with the "banner" preference as the unit id.
        if (PreferenceHelper.getString("app_ads","").equalsIgnoreCase("fb")){
            facebookads();
        }else {
            loadad(PreferenceHelper.getString("banner",""));
        }

        getuploadHistory();


        return view;
    }
    /**
     * Builds a Google banner inside the container, then creates the interstitial and stores it in
     * SetInStatus_Activity's static field so that screen can show it later.
     */
    public void loadad(String banner_id){
        AdRequest adRequest  = new AdRequest.Builder().build();
        mAdView = new AdView(Home_Activity.mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id);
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

            // Reloading on close keeps an interstitial ready for its next use.
            @Override
            public void onAdClosed() {
                // Preload the next interstitial once this one is closed
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * The fragment is the Facebook banner's listener, set in facebookads; these callbacks are
     * empty, so banner loads and errors pass silently.
     */
    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }



    /**
     * Destroys any earlier banner and interstitial before creating new ones, so repeated runs
     * don't keep old ads alive. It reads the same "banner" and "full" preference keys as the
     * Google path.
     */
    private void facebookads() {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }


        mAdView2 = new com.facebook.ads.AdView(Home_Activity.mContext,
                PreferenceHelper.getString("banner",""),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to the layout
        adView.addView(mAdView2);

        // Set an ad listener
        mAdView2.setAdListener(this);

        // Request a new banner ad
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        mInterstitialAd2 = new InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full",""));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check ignores callbacks that don't come from the current
                // interstitial instance.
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

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Destroyed and cleared after dismissal with no reload; a new one exists only
                // after facebookads runs again.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }
        };

        mInterstitialAd2.setAdListener(interstitialAdListener);
        // CacheFlag.VIDEO asks the SDK to cache video assets along with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }




    /**
     * Does nothing when offline: the spinner, the list and the empty message all stay as they are.
     * Online, the spinner shows until either callback hides it.
     */
    private void getuploadHistory(){

        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {

            LL_progress.setVisibility(View.VISIBLE);

            Call<UH_example> call = ApiHandler.getApiService("https://api.status-app.example/p1/status/api/")
                    .UploadHistory(PreferenceHelper.getString("id", ""));
            call.enqueue(new Callback<UH_example>() {
                @Override
                public void onResponse(Call<UH_example> call, Response<UH_example> response) {
                    Log.e("UploadHistoryResponse :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);
                    // Both the HTTP code and the body's own status must be 200; anything else only
                    // hides the spinner.
                    if (response.code() == 200 && response.body().getStatus() == 200 ) {
                        if ( response.body().getContent() != null) {
                            contentList = response.body().getContent();
                            if (contentList.size() > 0) {
                                // Reverses in place, so items returned as [a, b, c] are shown as
                                // c, b, a.
                                Collections.reverse(contentList);
                                recyclerViewAdapter = new UploadHistory_New_Adapter(contentList, getActivity());
                                recycler.setAdapter(recyclerViewAdapter);
                                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                            } else {
                                // Only an empty list shows the message; a null content field shows
                                // nothing at all.
                                text_NO_friend.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<UH_example> call, Throwable t) {
                    // Network failure just hides the spinner, with no message to the user.
                    LL_progress.setVisibility(View.GONE);
                }
            });
        }
    }
}
