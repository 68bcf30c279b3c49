/*
 * Shows the user's wallet. init binds the views and at once starts an asynchronous fetch of the
 * wallet for the stored user id, while onCreate fills the header from the cached balance, relabels
 * the captions for the stored language and loads one ad network's banner and interstitial.
 * Retrofit delivers the response on the main thread, and only after onCreate returns, so the
 * fetched values overwrite the cached header. A successful fetch also refreshes that cache in
 * PreferenceHelper. The "app_ads" preference picks the ad network, and both networks read their
 * unit ids from the same "banner" and "full" keys.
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvedor.earn.status.Model.walletinfo.WalletSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.EnumSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the com.facebook.ads AdListener so the activity itself can be the banner listener
 * that facebookads registers.
 */
public class WalletActivity extends AppCompatActivity implements AdListener {

    /**
     * Value views that GetWallet fills from the server response; the tv_ fields below are the
     * captions beside them.
     */
    TextView txt_balance_header, txt_current_balance, txt_welcome_balance, txt_install_balance, txt_impression_balance, txt_pendingRedeem_balance, txt_totalRedeem_balance, txt_DirectRefer_balance, txt_myChain_balance, txt_video_balance, txt_uploadstatus_balance;
    LinearLayout adView, LL_progress;
    ImageView img_back, img_notification;
    LinearLayout linearLayout1;
    AdView mAdView1,mAdView;

    /**
     * Kept in fields so that facebookads can destroy an instance left from an earlier call before
     * it builds a new one.
     */
    private InterstitialAd mInterstitialAd2;
    private com.facebook.ads.AdView mAdView2;
    /**
     * Caption views whose text the language block in onCreate replaces.
     */
    TextView tv_cur_balance,tv_welcome_coin,tv_dirct_reffer_coin,tv_my_friend,tv_pending_redeem_coin,tv_total_redeem_coin,tv_UploadSS_coin;

    Constants mConstants = new Constants();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        mConstants.getstatusbar(getWindow());
        // init must run first: it binds every view that the following lines and the GetWallet
        // callback touch, and it ends by starting the fetch.
        init();
        // The header shows the balance stored by an earlier successful fetch, or the empty string
        // if there was none, until the fetch below brings the current one.
        txt_balance_header.setText(PreferenceHelper.getString("balance",""));
        /**************
         toolbar
         **************/

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        img_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        /*******************
         language Changes
         ********************/

        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            // Langid "gu" selects the _gu strings for all seven captions, and "hi" selects the _hi
            // ones. Any other value, including an unset key, falls through to the _en set.
            tv_cur_balance.setText(R.string.current_balace_gu);
            tv_welcome_coin.setText(R.string.welcome_coin_gu);
            tv_dirct_reffer_coin.setText(R.string.direct_Refer_coin_gu);
            tv_my_friend.setText(R.string.my_friend_coin_gu);
            tv_pending_redeem_coin.setText(R.string.pending_redeem_coin_gu);
            tv_total_redeem_coin.setText(R.string.total_redeem_coin_gu);
            tv_UploadSS_coin.setText(R.string.upload_status_coin_gu);

        } else if(PreferenceHelper.getString("Langid", "").equals("hi")){
            tv_cur_balance.setText(R.string.current_balace_hi);
            tv_welcome_coin.setText(R.string.welcome_coin_hi);
            tv_dirct_reffer_coin.setText(R.string.direct_Refer_coin_hi);
            tv_my_friend.setText(R.string.my_friend_coin_hi);
            tv_pending_redeem_coin.setText(R.string.pending_redeem_coin_hi);
            tv_total_redeem_coin.setText(R.string.total_redeem_coin_hi);
            tv_UploadSS_coin.setText(R.string.upload_status_coin_hi);

        }else {
            tv_cur_balance.setText(R.string.current_balace_en);
            tv_welcome_coin.setText(R.string.welcome_coin_en);
            tv_dirct_reffer_coin.setText(R.string.direct_Refer_coin_en);
            tv_my_friend.setText(R.string.my_friend_coin_en);
            tv_pending_redeem_coin.setText(R.string.pending_redeem_coin_en);
            tv_total_redeem_coin.setText(R.string.total_redeem_coin_en);
            tv_UploadSS_coin.setText(R.string.upload_status_coin_en);

        }

        /*******************
         Load Ads
         ********************/

        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            // The comparison ignores case, so "FB" also picks the Facebook SDK; any other value
            // loads Google Mobile Ads, using the "banner" preference as the unit id.
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner",""));
        }

    }

    /**
     * Adds a Google banner of size BANNER to the adView container. It then builds an interstitial
     * and stores it in the static SetInStatus_Activity.mInterstitialAd, so the ad lives in a field
     * shared with that class rather than one owned here. Each call replaces that static with a
     * fresh instance.
     */
    public void loadad(String adUnitId) {

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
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
                // Reloading on close keeps the shared interstitial filled, so the next show has an
                // ad without anyone calling loadAd again.
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Builds and loads the Facebook banner into the same adView container, with this activity as
     * its listener, then builds and loads a Facebook interstitial.
     */
    private void facebookads() {

        // Instantiate an AdView view
        if (mAdView2 != null) {
            // Destroys a banner from an earlier call before the reference is replaced.
            mAdView2.destroy();
            mAdView2 = null;
        }
        // Creates a banner 50dp high, using the unit id from the "banner" key that the Google path
        // also reads.
        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adView.addView(mAdView2);

        // Set an ad listener
        mAdView2.setAdListener(this);

        // Request a regular ad
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        mInterstitialAd2 = new InterstitialAd(this, PreferenceHelper.getString("full",""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check means callbacks from an interstitial that has since been
                // replaced or cleared are not logged.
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
            public void onInterstitialDismissed(Ad ad) {
                // Unlike the Google path, the dismissed interstitial is destroyed and the field is
                // set to null rather than reloaded. A new one exists only after facebookads runs
                // again.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // CacheFlag.VIDEO asks the SDK to cache video assets while the ad loads.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));

    }
    private void init() {
        adView = (LinearLayout) findViewById(R.id.adView);
        txt_uploadstatus_balance = (TextView) findViewById(R.id.txt_uploadstatus_balance);
        tv_cur_balance=(TextView)findViewById(R.id.tv_cur_balance);
        tv_welcome_coin=(TextView)findViewById(R.id.tv_welcome_coin);
        tv_dirct_reffer_coin=(TextView)findViewById(R.id.tv_dirct_reffer_coin);
        tv_my_friend=(TextView)findViewById(R.id.tv_my_friend);
        tv_pending_redeem_coin=(TextView)findViewById(R.id.tv_pending_redeem_coin);
        tv_total_redeem_coin=(TextView)findViewById(R.id.tv_total_redeem_coin);
        tv_UploadSS_coin=(TextView)findViewById(R.id.tv_UploadSS_coin);
        txt_balance_header = (TextView) findViewById(R.id.txt_balance_header);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_notification = (ImageView) findViewById(R.id.img_notification);
        txt_current_balance = (TextView) findViewById(R.id.txt_balance);
        txt_welcome_balance = (TextView) findViewById(R.id.txt_welcome_balance);
        txt_install_balance = (TextView) findViewById(R.id.txt_install_balance);
        txt_impression_balance = (TextView) findViewById(R.id.txt_impression_balance);
        txt_video_balance = (TextView) findViewById(R.id.txt_video_balance);
        txt_DirectRefer_balance = (TextView) findViewById(R.id.txt_DirectRefer_balance);
        txt_myChain_balance = (TextView) findViewById(R.id.txt_myChain_balance);
        txt_pendingRedeem_balance = (TextView) findViewById(R.id.txt_pendingRedeem_balance);
        txt_totalRedeem_balance = (TextView) findViewById(R.id.txt_totalRedeem_balance);
        LL_progress = (LinearLayout) findViewById(R.id.LL_progress);
        GetWallet();

    }

    /**
     * Requests the wallet for the user id stored under "id" and shows a progress view while the
     * request runs. On success it writes the current points, the credits and the withdrawal totals
     * into the value views.
     */
    private void GetWallet() {
        // When offline, no request is made and the progress view is never shown; only a dialog
        // appears.
        if (LoginActivity.isInternetAvailable(WalletActivity.this)) {
            LL_progress.setVisibility(View.VISIBLE);
            ApiHandler.getApiService("https://api.example/p1/status/api/").GetWallet(PreferenceHelper.getString("id", "")).enqueue(new Callback<WalletSetting>() {
                @Override
                public void onResponse(Call<WalletSetting> call, Response<WalletSetting> response) {
                    Log.e("WalletResponse :", response.message() + "");
                    // The progress view is hidden before any branch, so every response path clears
                    // it; onFailure does the same.
                    LL_progress.setVisibility(View.GONE);
                    // There are two checks. The HTTP code must be 200, and the body's own status
                    // field must also be 200. A body status other than 200 shows the server's
                    // message, and any other HTTP code shows a generic "Error " dialog.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            // Appending "" turns the value into a String. If the getter returns an
                            // int, setText(int) would otherwise treat it as a resource id.
                            txt_current_balance.setText(response.body().getData().getWallet().getCurrentPoint() + "");
                            // Cached under "balance" so the next onCreate can show it in the
                            // header before its own fetch returns.
                            PreferenceHelper.putString("balance",response.body().getData().getWallet().getCurrentPoint() + "");
                            txt_balance_header.setText(response.body().getData().getWallet().getCurrentPoint() + "");

                            txt_welcome_balance.setText(response.body().getData().getWallet().getWelcomeCredit() + "");


                            txt_myChain_balance.setText(response.body().getData().getWallet().getFriendCredit() + "");


                            txt_DirectRefer_balance.setText(response.body().getData().getWallet().getReferralCredit() + "");


                            txt_uploadstatus_balance.setText(response.body().getData().getWallet().getUploadCredit() + "");


                            txt_pendingRedeem_balance.setText(response.body().getData().getWallet().getPendingWithdrawal() + "");


                            txt_totalRedeem_balance.setText(response.body().getData().getWallet().getTotalWithdrawal() + "");

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
                        builder.setMessage("Error " );
                        builder.show();
                    }

                }

                @Override
                public void onFailure(Call<WalletSetting> call, Throwable t) {
                    // A network failure only hides the progress view; the user gets no dialog.
                    LL_progress.setVisibility(View.GONE);

                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(WalletActivity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling.
        finish();
    }

    /**
     * Callbacks for the Facebook banner that facebookads registers; each one is empty, so banner
     * errors and loads are ignored.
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
