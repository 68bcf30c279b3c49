/*
 * Shows the user's friend list in a single-column RecyclerView and fills a banner container with
 * either a Facebook or a Google banner, chosen by the stored "app_ads" preference. onCreateView
 * binds the views, enqueues the friend-list request and then sets up ads. The Retrofit callback
 * later hides the progress panel and then attaches an adapter, reveals the empty-list text or
 * shows an AlertDialog. Becoming the visible tab detaches and reattaches the fragment, so the
 * request and ad setup run again each time. Dialogs and ads use the static Home_Activity.mContext,
 * and the Google interstitial is written into a static field of SetInStatus_Activity.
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
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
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
 * Implements the Facebook AdListener so the fragment itself can be passed to the Facebook banner's
 * setAdListener; its four callbacks at the end of the class are empty.
 */
public class Groups_Fragment extends Fragment implements com.facebook.ads.AdListener {

    RecyclerView recycler_view;
    TextView txt_title,text_NO_friend;
    ImageView img_back,img_notification;
    LinearLayout adView,LL_progress,linearLayout1;
    com.google.android.gms.ads.AdView mAdView,mAdView1;
    private com.facebook.ads.AdView mAdView2;
    /**
     * Kept so a later facebookads call, or the dismiss callback, can destroy the previous
     * interstitial before the reference is dropped.
     */
    private InterstitialAd mInterstitialAd2;
    FriendListAdapter recyclerViewAdapter;
    Constants mConstants = new Constants();
    /**
     * Starts empty and is replaced wholesale, not appended to, by the list from a successful
     * response.
     */
    List<Mmof_FriendList_Data> contentList = new ArrayList<>();

    /**
     * Only a change to visible acts; because onCreateView runs again, every showing of the tab
     * sends a new friend-list request and builds new ad views.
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
        View rootView = inflater.inflate(R.layout.fragment_groups_,
                container, false);
        // Views are looked up first because both the request callback and the ad paths write into
        // LL_progress, recycler_view, text_NO_friend and adView.
        adView = (LinearLayout) rootView.findViewById(R.id.adView);
        text_NO_friend = (TextView)rootView.findViewById(R.id.text_NO_friend);
        LL_progress = (LinearLayout)rootView.findViewById(R.id.LL_progress);
        img_back = rootView.findViewById(R.id.img_back);
        recycler_view = rootView.findViewById(R.id.recycler_view);

        // Only enqueues the request; the list is filled later in the callback, so the ad setup
        // below runs without waiting for it.
        GetFriendList();


        String ads = PreferenceHelper.getString("app_ads","");
        // Case-insensitive, so "FB" also selects Facebook; any other stored value, or none, takes
        // the Google path with the "banner" unit id.
        if (ads.equalsIgnoreCase("fb")) {
            facebookads();
        }else {
            loadad(PreferenceHelper.getString("banner",""));
        }
        return rootView;

    }

    /**
     * Adds a standard Google banner for the given unit id to the adView container and prepares an
     * interstitial for the "full" unit id.
     */
    public void loadad(String banner)
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new com.google.android.gms.ads.AdView(Home_Activity.mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        // The interstitial lives in a static field of SetInStatus_Activity, so each call replaces
        // whatever that field held, including one created by another screen.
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
     * Facebook counterpart of loadad; the banner and interstitial take their placement ids from
     * the same "banner" and "full" preferences used on the Google path.
     */
    private void facebookads() {
        // Destroys a banner from an earlier call before the reference is replaced, so the old one
        // is released rather than just dropped.
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(Home_Activity.mContext, PreferenceHelper.getString("banner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        // The listener is this fragment, whose callbacks are all empty, so banner load results are
        // not acted on.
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
                // After dismissal the interstitial is destroyed and the field cleared; nothing
                // here creates another until facebookads runs again.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check ignores events from an interstitial that a later facebookads
                // call has already replaced.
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
        // CacheFlag.VIDEO asks the SDK to precache video assets together with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Fetches the friends of the user whose id is stored under "id"; the outcome is a shown list,
     * the empty-list text, or a dialog.
     */
    private void GetFriendList() {
        // Offline, no request is made and the progress panel is never shown; only the connectivity
        // dialog appears.
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<Mmof_FriendList_Example> res = ApiHandler.getApiService("https://api.status-app.example/p1/status/api/")
                    .GetFriendList(PreferenceHelper.getString("id",""));
            res.enqueue(new Callback<Mmof_FriendList_Example>() {
                @Override
                public void onResponse(Call<Mmof_FriendList_Example> call, Response<Mmof_FriendList_Example> response) {
                    Log.e("GroupResponse :", response.message() + "");
                    LL_progress.setVisibility(View.GONE);
                    // Two checks: the HTTP status first, then the status field inside the JSON
                    // body, whose message is shown when it is not 200.
                    if (response.code()==200) {
                        if (response.body().getStatus() == 200) {
                            contentList = response.body().getData();
                            if (contentList != null && contentList.size() > 0) {
                                // Reverses in place, so a server list [A, B, C] is displayed as C,
                                // B, A, with the last entry returned at the top.
                                Collections.reverse(contentList);
                                recyclerViewAdapter = new FriendListAdapter(contentList);
                                recycler_view.setAdapter(recyclerViewAdapter);
                                // A GridLayoutManager with span count 1 lays the items out as a
                                // single vertical column.
                                recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                            } else {
                                // An empty or missing list only shows the placeholder text and
                                // sets no adapter.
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
                public void onFailure(Call<Mmof_FriendList_Example> call, Throwable t) {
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
     * Empty callbacks for the Facebook banner that facebookads registers with setAdListener(this).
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
