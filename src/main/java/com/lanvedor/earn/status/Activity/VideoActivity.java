/*
 * Plays one video ad and credits it. onCreate picks the ad SDK from the "app_ads" preference, and
 * the chosen loader shows the ad as soon as it loads. Closing the ad calls GetVideoPoint, which
 * posts the credit. On success, the returned balance and video counters are stored and displayed.
 * The result dialog's Ok button leaves the screen. If the ad fails to load, a message is shown and
 * no credit is requested.
 */
package com.lanvedor.earn.status.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.lanvedor.earn.status.Model.VideoTask.Mmof_Video_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video task: plays the video ad of the "video_banner" unit with the SDK chosen by "app_ads"
 * and, once it is closed, credits one "Video" and stores the new video counters.
 */
public class VideoActivity extends AppCompatActivity {

    /**
     * txt_balance starts from the "balance" preference and is updated after a successful credit.
     * txt_video_status shows load errors and the server's message.
     */
    TextView txt_balance, txt_video_status;
    /**
     * Only one of the two ad objects is created on each visit, chosen in onCreate.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd2;
    /**
     * A new dialog is created for each credit request and dismissed in both callbacks.
     */
    ProgressDialog pd = null;
    Constants mConstants = new Constants();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        mConstants.getstatusbar(getWindow());

        txt_balance = findViewById(R.id.txt_balance);
        txt_video_status = findViewById(R.id.txt_video_status);
        txt_balance.setText(PreferenceHelper.getString("balance", ""));

        // equalsIgnoreCase means "FB" also selects Facebook. An empty value or any other value
        // uses the Google interstitial.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookVideo();
        } else {
            loadVideo();
        }
    }

    private void loadVideo() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceHelper.getString("video_banner", ""));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown the moment it loads, with no user action.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                txt_video_status.setText("Video is not available now. Please try again later.");
            }

            @Override
            public void onAdClosed() {
                // The credit request is made from the close callback, so a loaded ad that is never
                // closed is never credited.
                GetVideoPoint();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void facebookVideo() {
        mInterstitialAd2 = new InterstitialAd(this, PreferenceHelper.getString("video_banner", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is only shown if the loaded ad is the current instance.
                if (ad == mInterstitialAd2) {
                    mInterstitialAd2.show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Video ad failed", adError.getErrorMessage());
                txt_video_status.setText("Video is not available now. Please try again later.");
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
                // The ad is destroyed and the field is cleared before crediting; nothing reads the
                // field afterwards.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
                GetVideoPoint();
            }
        });
        // CacheFlag.VIDEO asks the SDK to cache the video with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    private Map<String, String> passParameterVideo() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", PreferenceHelper.getString("id", ""));
        // The task type and click status are fixed, so each call asks for one "Video" credit for
        // the stored user.
        param.put("type", "Video");
        param.put("click_status", "1");

        Log.e("Map", param.toString());
        return param;
    }

    private void GetVideoPoint() {
        if (LoginActivity.isInternetAvailable(this)) {
            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancellable: the spinner stays until the request succeeds or fails.
            pd.setCancelable(false);
            pd.setMessage("Loading.........");
            Drawable draw = new ColorDrawable(Color.parseColor("#FFD4D9D0"));
            pd.getWindow().setBackgroundDrawable(draw);
            pd.setIndeterminate(false);
            pd.show();
            ApiHandler.getApiService("https://api.example/p1/status/api/").getVideoPoint(passParameterVideo()).enqueue(new Callback<Mmof_Video_Example>() {
                @Override
                public void onResponse(Call<Mmof_Video_Example> call, Response<Mmof_Video_Example> response) {
                    Log.e("Response :", "" + response.message());
                    pd.dismiss();
                    // On HTTP 200, the message is shown both in the status text and in the dialog.
                    // Counters and balance are stored only when the string status equals
                    // "success".
                    if (response.code() == 200) {
                        txt_video_status.setText(response.body().getMessage());
                        if (response.body().getStatus().equals("success")) {
                            PreferenceHelper.putString("balance", response.body().getBalance());
                            PreferenceHelper.putString("total_video", response.body().getTotalVideo());
                            // The today count and the enable flag go through toString because
                            // their getters do not return String.
                            PreferenceHelper.putString("today_video", response.body().getTodayVideo().toString());
                            PreferenceHelper.putString("isvideoenable", response.body().getIsVideoEnable().toString());
                            txt_balance.setText(response.body().getBalance());
                        }
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                VideoActivity.this);
                        alert.setMessage(
                                response.body().getMessage());
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ok leaves the screen through onBackPressed.
                                onBackPressed();
                            }
                        });
                        alert.show();
                    }
                }

                @Override
                public void onFailure(Call<Mmof_Video_Example> call, Throwable t) {
                    // A failure dismisses the spinner and logs; the status text is unchanged and
                    // no dialog appears.
                    pd.dismiss();
                    Log.d("errormsg", "" + t.getMessage());
                }
            });
        } else {
            // Offline, no credit request is sent, and the dialog has no button, so the screen
            // stays open.
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    VideoActivity.this);
            alert.setMessage(
                    "Check your Internet Connectivity");
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Reached both from the back key and from the Ok button of the result dialog.
        super.onBackPressed();
        finish();
    }
}
