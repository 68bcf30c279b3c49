/*
 * Shows the signed-in user's referral list, a banner ad and a preloaded interstitial. Each time
 * the page becomes visible, setUserVisibleHint detaches and reattaches the fragment, so
 * onCreateView runs again. It picks an ad library from the "app_ads" preference and calls
 * GetFriendList. GetFriendList fetches the list with Retrofit and either fills the RecyclerView in
 * reverse order or shows the empty-list text. Ad unit ids come from the "banner" and "full"
 * preferences, and the fragment itself listens to the Audience Network banner.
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
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Adapter.New_Adapter.ReferralListAdapter;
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

public class Referral_Fragment extends Fragment implements AdListener {

    LinearLayout adView;
    RecyclerView recycler_referral;
    ReferralListAdapter recyclerViewAdapter;
    TextView text_NO_friend;
    LinearLayout LL_progress;
    /**
     * Replaced by the list from each successful response; the adapter is built on that same list
     * object.
     */
    List<Mmof_FriendList_Data> contentList = new ArrayList<>();
    com.google.android.gms.ads.AdView mAdView;
    LinearLayout linearLayout1;
    com.google.android.gms.ads.AdView mAdView1;
    Constants mConstants = new Constants();
    ImageView img_back;
    ImageView img_notification;
    /**
     * Survives view rebuilds because detach and attach reuse this fragment instance, which is why
     * facebookads destroys any earlier instance first.
     */
    private com.facebook.ads.AdView mAdView2;
    private InterstitialAd mInterstitialAd2;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Detaching and then attaching tears down and rebuilds the view, so onCreateView reloads
        // the ads and the friend list on every show.
        if (isVisibleToUser) {

            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_referral_, viewGroup, false);

        adView = view.findViewById(R.id.adView);
        recycler_referral = view.findViewById(R.id.recycler_referral);
        text_NO_friend = view.findViewById(R.id.text_NO_friend);
        LL_progress = view.findViewById(R.id.LL_progress);


        // Only "fb", in any letter case, selects Audience Network; every other value uses Google
        // Mobile Ads.
        if (PreferenceHelper.getString("app_ads","").equalsIgnoreCase("fb")){
            facebookads();
        }else {
            loadad(PreferenceHelper.getString("banner",""));
        }

        // Runs after the views are looked up, since its callbacks write to LL_progress,
        // recycler_referral and text_NO_friend.
        GetFriendList();
        return view;
    }
    private void GetFriendList() {

        // Without a connection no request is made, and an alert is shown instead.
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<Mmof_FriendList_Example> call = ApiHandler.getApiService("https://status-rewards.example/p1/status/api/").GetFriendList(PreferenceHelper.getString("id",""));
            call.enqueue(new Callback<Mmof_FriendList_Example>() {
                @Override
                public void onResponse(Call<Mmof_FriendList_Example> call, Response<Mmof_FriendList_Example> response) {
                    Log.e("Response :", "" + response.message());
                    // The progress bar is hidden before the activity check, so it does not stay
                    // visible when the reply reaches a detached fragment.
                    LL_progress.setVisibility(View.GONE);
                    if (getActivity() == null) return;
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {

                        contentList = response.body().getData();
                            if(contentList != null && contentList.size()>0)
                        {
                            // Reverses the list in place, so the last entry the server sent is
                            // shown first; for example, [A, B, C] displays as C, B, A.
                            Collections.reverse(contentList);

                            recyclerViewAdapter = new ReferralListAdapter(contentList);
                            recycler_referral.setAdapter(recyclerViewAdapter);
                            // A grid with one span lays items out as a single-column list.
                            recycler_referral.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                        }
                            else
                            {
                                // A null or empty list shows the "no friend" text and leaves the
                                // RecyclerView without an adapter.
                                text_NO_friend.setVisibility(View.VISIBLE);
                            }

                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setMessage(response.body().getMessage());
                            alert.show();
                        }
                    } else  {
                        // Error responses carry no parsed body
                        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                        alert.setMessage(response.message());
                        alert.show();
                    }
                }
                @Override
                public void onFailure(Call<Mmof_FriendList_Example> call, Throwable t) {

                    LL_progress.setVisibility(View.GONE);
                    if (getActivity() == null) return;
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setMessage(t.getMessage());
                    alert.show();
                }
            });
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setMessage("Check your Internet Connectivity");
            alert.show();
        }
    }


    /**
     * Adds a new banner to the adView container on each call. It loads the interstitial into the
     * static field on SetInStatus_Activity, so that activity uses the same instance. The
     * interstitial unit id is read from "full", not from banner_id.
     */
    public void loadad(String banner_id)
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView = new com.google.android.gms.ads.AdView(Home_Activity.mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id);
        mAdView.loadAd(adRequest);

        adView.addView(mAdView);

        // Prepare the Interstitial Ad
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Home_Activity.mContext);
        // Insert the Ad Unit ID
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));

        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Prepare an Interstitial Ad Listener
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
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

            @Override
            public void onAdClosed() {
                // Reloads after each close so a fresh interstitial is ready the next time it is
                // shown.
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Both ad objects are destroyed and replaced on each call, so a rebuilt view does not keep
     * earlier ads alive.
     */
    private void facebookads() {

        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }

        mAdView2 = new com.facebook.ads.AdView(Home_Activity.mContext, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        mAdView2.setAdListener(this);
        mAdView2.loadAd();


        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2= null;

        }

        mInterstitialAd2 =  new InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full",""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The identity check limits logging to the interstitial currently held and ignores
                // events from one already replaced.
                if (ad == mInterstitialAd2) {
                    Log.d("Ad loaded.", ad.toString());
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (ad == mInterstitialAd2) {

                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A dismissed interstitial is destroyed and the field cleared; a new one is
                // created only on the next facebookads call.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // CacheFlag.VIDEO asks the SDK to prefetch video assets along with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * These four callbacks receive banner events from mAdView2, which registers this fragment as
     * its listener. All are empty, so banner load, error, click and impression events are ignored.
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
