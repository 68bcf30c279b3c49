/*
 * Shows the privacy policy text cached in preferences under a title picked by the stored language,
 * with a banner ad below it. On create it also sends one asynchronous settings request. A 200
 * reply saves ad ids, the ad type and the referral point value into preferences for later reads,
 * and any other code shows an error dialog. The progress layout is visible while the request runs
 * and hidden on every outcome.
 */
package com.lanvedor.earn.status.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvedor.earn.status.Model.TandC.SettingExample;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyPolicy extends AppCompatActivity {

    AdView mAdView;
    AdView extraAdView;
    Constants mConstants;
    TextView tandc, txt_title;
    LinearLayout adContainer, extraLayout;
    LinearLayout LL_progress;

    /**
     * Constants is built here because onCreate calls getstatusbar on it, so it must exist before
     * onCreate runs.
     */
    public PrivacyPolicy() {
        mConstants = new Constants();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        mConstants.getstatusbar(getWindow());
        txt_title = findViewById(R.id.txt_title);
        tandc = findViewById(R.id.tandc);
        // The text falls back to an empty string when nothing is saved, and the settings response
        // below never rewrites it.
        tandc.setText(PreferenceHelper.getString(Constants.privacy, ""));
        LL_progress = findViewById(R.id.LL_progress);
        GetTandC();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // This reads whatever id is already stored under "banner". The request started above
        // answers asynchronously, so any new id it saves only applies to later reads.
        mAdView.setAdUnitId(PreferenceHelper.getString("banner", ""));
        mAdView.loadAd(adRequest);
        adContainer = findViewById(R.id.adView);
        adContainer.addView(mAdView);
        // Only "gu" and "hi" pick a localized title. Any other value, including the empty default
        // when no language is saved, gets English.
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            txt_title.setText(R.string.privacy_policy_gu);
        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            txt_title.setText(R.string.privacy_policy_hi);
        } else {
            txt_title.setText(R.string.privacy_policy_en);
        }
    }

    private void GetTandC() {
        // Without a connection no request is made, and the user sees a connectivity dialog
        // instead.
        if (Register_Activity.isInternetAvailable(this)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<SettingExample> call = ApiHandler.getApiService("https://statusapp.example/p1/status/api/").TandC("");
            call.enqueue(new Callback<SettingExample>() {
                @Override
                public void onResponse(Call<SettingExample> call, Response<SettingExample> response) {
                    Log.e("TermsResponse :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);
                    // Only exactly 200 counts as success, so other 2xx codes also fall through to
                    // the generic error dialog.
                    if (response.code() == 200) {
                        // These preference keys are the ones other reads use, for example the
                        // "banner" lookup in onCreate.
                        PreferenceHelper.putString("banner", response.body().getData().getAdsList().getBanner());
                        PreferenceHelper.putString("full", response.body().getData().getAdsList().getFullScreen());
                        PreferenceHelper.putString("video_banner", response.body().getData().getAdsList().getVideo());
                        PreferenceHelper.putString("ads_sdk_id", response.body().getData().getAdsList().getSdkId());
                        PreferenceHelper.putString("app_ads", response.body().getData().getAppAdsType());
                        PreferenceHelper.putString("referral_point", response.body().getData().getReferralPoint());
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(PrivacyPolicy.this);
                        dialog.setMessage("Error");
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<SettingExample> call, Throwable t) {
                    // A network or parsing failure only hides the progress layout and shows no
                    // message.
                    LL_progress.setVisibility(View.GONE);
                }
            });
        } else {
            LL_progress.setVisibility(View.GONE);
            AlertDialog.Builder dialog = new AlertDialog.Builder(PrivacyPolicy.this);
            dialog.setMessage("Check your Internet Connectivity");
            dialog.show();
        }
    }
}
