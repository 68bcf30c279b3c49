/*
 * Shows the user's invitation code and a localized share prompt, lets the user copy or share the
 * code, and hosts banner and interstitial ads. onCreate fills the views from saved preferences and
 * picks the ad network from the "app_ads" preference. It then reads the stored login credentials
 * and sends them through LoginApi, whose reply refreshes the "my_pin" preference and the code on
 * screen. passParameter builds the request body for that call. All taps go through the single
 * onClick, and sharing appends the same "my_pin" value to the share message, both in a broadcast
 * and in a send intent.
 */
package com.lanvedor.earn.status.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lanvedor.earn.status.Model.registration.RegistrationSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.ReferrerReceiver;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its three tappable views and as the listener for the Facebook
 * banner; the four banner callbacks below are empty.
 */
public class InviteActivity extends AppCompatActivity implements View.OnClickListener,AdListener {

    TextView tv_invite_code,textView21,textView20;
    Button btn_invite_code;
    ImageView img_back;
    /**
     * Login values are read from preferences in onCreate, and each stays null when its key is
     * absent. str_deviceIp is set as a side effect of passParameter.
     */
    String str_deviceIp,str_imeino,str_token,str_password,str_mobileno;
    Constants mConstants=new Constants();
    AdView mAdView,mAdView1;
    private com.facebook.ads.AdView mAdView2;
    LinearLayout linearLayout1;
    /**
     * Replaced on each facebookads call, and set back to null when a shown interstitial is
     * dismissed.
     */
    private InterstitialAd mInterstitialAd2;
    LinearLayout adView;
    /**
     * Localized texts chosen in onCreate by the same language branch that sets the visible labels.
     */
    String str_1="",str_2="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        mConstants.getstatusbar(getWindow());

        textView20=findViewById(R.id.textView20);
        textView21=findViewById(R.id.textView21);
        tv_invite_code=findViewById(R.id.tv_invite_code);
        btn_invite_code=findViewById(R.id.btn_invite_code);
        img_back=findViewById(R.id.img_back);

        String share_message=PreferenceHelper.getString("share_message","");
        textView21.setText(share_message);

        // Shows the literal "InvitationCode" until a pin is saved; the login reply may overwrite
        // it shortly after.
        tv_invite_code.setText(PreferenceHelper.getString("my_pin","InvitationCode"));
        tv_invite_code.setOnClickListener(this);
        btn_invite_code.setOnClickListener(this);
        img_back.setOnClickListener(this);

        adView = findViewById(R.id.adView);
        // Only the exact codes "gu" and "hi" select their own strings; any other value, including
        // a missing one, falls to the _en resources.
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            textView20.setText(R.string.invite_name_gu);
            btn_invite_code.setText(R.string.invite_gu);
            str_1=getResources().getString(R.string.str_1_gu);
            str_2=getResources().getString(R.string.str_2_gu);



        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            textView20.setText(R.string.invite_name_hi);
            btn_invite_code.setText(R.string.invite_hi);
            str_1=getResources().getString(R.string.str_1_hi);
            str_2=getResources().getString(R.string.str_2_hi);

        } else {
            textView20.setText(R.string.invite_name_en);
            btn_invite_code.setText(R.string.invite_en);
            str_1=getResources().getString(R.string.str_1_en);
            str_2=getResources().getString(R.string.str_2_en);

        }
        // The match ignores case, so "FB" also selects the Facebook SDK; any other value loads a
        // Google banner with the "banner" unit id.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")){
            facebookads();
        }else {
            loadad(PreferenceHelper.getString("banner",""));
        }



        // These keys are saved by LoginActivity after a successful login. Checking contains first
        // leaves a field null, rather than empty, when its key is absent.
        if (PreferenceHelper.contains("Mobile_Number")) {
            str_mobileno = PreferenceHelper.getString("Mobile_Number", "");
        }
        if (PreferenceHelper.contains("Login_Password")) {
            str_password = PreferenceHelper.getString("Login_Password", "");
        }
        if (PreferenceHelper.contains("imei_no")) {
            str_imeino = PreferenceHelper.getString("imei_no", "");
        }
        if (PreferenceHelper.contains("gcm_id")) {
            str_token = PreferenceHelper.getString("gcm_id", "");
        }

        // Re-sends the stored credentials only to fetch the current pin; str_token goes in as the
        // ref argument.
        LoginApi(str_mobileno, str_password, str_imeino, str_token);
    }

    /**
     * Makes no request when offline, so the screen keeps the cached pin. Retrofit's enqueue
     * delivers the callback on the main thread, which is why it can touch the TextView directly.
     */
    private void LoginApi(String mobile_no, String pwd_email, String imei_no, String ref) {
        if (LoginActivity.isInternetAvailable(InviteActivity.this)) {
            Call<RegistrationSetting> call;
            call = ApiHandler.getApiService("https://status-api.example/p1/status/api/").Login(passParameter(mobile_no, pwd_email, imei_no, ref));
            call.enqueue(new Callback<RegistrationSetting>() {
                @Override
                public void onResponse(Call<RegistrationSetting> call, Response<RegistrationSetting> response) {
                    Log.e("InviteLofinResponse :", "" + response.message());
                    // Both the HTTP code and the body's status field must be 200 before the pin is
                    // stored; every other outcome, including onFailure, is only logged.
                    if (response.code() == 200) {
                        Log.e("response", "" + String.valueOf(response.body()));
                        int statuscode;
                        statuscode = response.body().getStatus();
                        if (statuscode == 200) {
                            // The pin is stored first and then read back, so the view shows
                            // exactly what the preference now holds.
                            PreferenceHelper.putString("my_pin", response.body().getData().getMyPin());
                            tv_invite_code.setText(PreferenceHelper.getString("my_pin", "InvitationCode"));
                        }
                    }
                }

                @Override
                public void onFailure(Call<RegistrationSetting> call, Throwable t) {
                    Log.e("error", "" + t.getMessage());
                }
            });
        }
    }

    /**
     * The ref_id argument is sent under the "device_id" key and the password under "password". The
     * IP is looked up again on every call and also kept in str_deviceIp.
     */
    private Map<String, String> passParameter(String mobile_no, String pwd_email, String imei_no, String ref_id) {
        Map<String, String> map = new HashMap<>();
        str_deviceIp = Constants.getIPAddress(true);

        map.put("mobile_no", mobile_no);
        map.put("imei_no", imei_no);
        map.put("device_ip", str_deviceIp);
        map.put("device_id", ref_id);
        map.put("password", pwd_email);
        System.out.println("loginmap " + map.keySet());

        return map;
    }
    /**
     * Adds a Google banner of AdSize.BANNER to the adView container and prepares an interstitial
     * whose unit id comes from the "full" preference.
     */
    public void loadad(String banner)
    {
        //Set Banner Id
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        //Interstrial Ads
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The interstitial lives in a static field of SetInStatus_Activity, so this screen
        // replaces whatever instance that class was holding.
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));
        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed does anything: it loads a fresh request so the shared instance is ready
        // again for the next showing.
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
            @Override
            public void onAdClosed() {
                // Preload the next interstitial once this one is closed
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

        });

    }
    /**
     * Facebook counterpart of loadad, using the same "banner" and "full" preference unit ids.
     */
    private void facebookads()
    {

        //Add AdView to banner adds
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        // The listener is set before loadAd so the activity's callbacks see the load result.
        mAdView2.setAdListener(this);
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new InterstitialAd(this, PreferenceHelper.getString("full",""));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The identity check ignores callbacks from an interstitial that this field no
                // longer refers to.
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
                // Cleanup
                mInterstitialAd2.destroy();
                // Nulling the field after destroy makes the next facebookads call skip its own
                // destroy step.
                mInterstitialAd2 = null;
            }
        };

        mInterstitialAd2.setAdListener(interstitialAdListener);
        // The VIDEO cache flag asks the SDK to pre-cache the video creative together with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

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

    @Override
    public void onClick(View view) {
        // Dispatches by view id; only the three views registered in onCreate reach this switch.
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.tv_invite_code:
                ClipboardManager clipboard =  (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the code view currently shows, which may still be the
                // "InvitationCode" fallback.
                clipboard.setText(tv_invite_code.getText());
                Toast.makeText(InviteActivity.this,"Copied to clipboard", Toast.LENGTH_SHORT).show();

                break;

            case R.id.btn_invite_code:
                shareApp(InviteActivity.this);

                break;
        }
    }




    /**
     * Builds the share text as share_message + "&referrer=utm_source=" + my_pin. For example,
     * message "Join now" and pin "A1B2" give "Join now&referrer=utm_source=A1B2".
     */
    private void shareApp(Context context) {
        final String appPackageName = context.getPackageName();
        Intent sendIntent = new Intent();

        final String refferer="referrer=utm_source=";

        // The same text is first broadcast explicitly to ReferrerReceiver under the "referrer"
        // extra, and only then is the send intent started.
        Intent launchIntent = new Intent(InviteActivity.this, ReferrerReceiver.class);
        launchIntent.putExtra("referrer",PreferenceHelper.getString("share_message","") + "&" + refferer + PreferenceHelper.getString("my_pin",""));
        sendBroadcast(launchIntent);
        sendIntent.setAction(Intent.ACTION_SEND);
        // NEW_TASK lets this intent start from any Context passed in, not only from an Activity.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, PreferenceHelper.getString("share_message","") + "&" + refferer + PreferenceHelper.getString("my_pin",""));
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
