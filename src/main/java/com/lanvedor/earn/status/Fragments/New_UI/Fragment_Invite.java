/*
 * Shows the user's invite code and share message, lets them share or copy the code, and loads a
 * banner and an interstitial ad. onCreateView inflates the layout, hides the activity's tabs and
 * binds the views in init. PrefData then sets the language-dependent text, picks the ad network
 * and sends a login request whose reply refreshes the stored "my_pin". The label, the clipboard
 * copy and the share intent all read the "my_pin" and "share_message" preferences. Pressing back
 * replaces this screen with Fragment_HomeScreen through Home_Activity's static fields.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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
import com.lanvedor.earn.status.Model.registration.RegistrationSetting;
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

public class Fragment_Invite extends Fragment implements View.OnClickListener, AdListener {
    Constants mConstants = new Constants();
    TextView textView20,textView21,tv_invite_code;
    Button btn_invite_code;
    LinearLayout adView, linearLayout1;
    ImageView img_back;
    AdView mAdView, mAdView1;

    String str_1 = "", str_2 = "";
    /**
     * Credential fields are filled by PrefData only when their preference keys exist; otherwise
     * they stay null and are sent as null.
     */
    String str_deviceIp, str_mobileno, str_password, str_imeino, str_token;

    private InterstitialAd mInterstitialAd2;
    private com.facebook.ads.AdView mAdView2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment__invite, container, false);
        Home_Activity.tabs.setVisibility(View.GONE);
        // init must run before PrefData, because PrefData writes to textView20, btn_invite_code
        // and the adView container.
        init(view);
        PrefData();
        String str_message = PreferenceHelper.getString("share_message", "");
        textView21.setText(str_message);
        // Shows the cached pin at once, or "InvitationCode" if none is stored; a successful login
        // reply may replace it later.
        tv_invite_code.setText(PreferenceHelper.getString("my_pin", "InvitationCode"));
        return view;
    }


    /**
     * A Langid of "gu" or "hi" picks those string resources; any other value, including a missing
     * one, falls back to the English set.
     */
    private void PrefData() {
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            textView20.setText(R.string.invite_name_gu);
            btn_invite_code.setText(R.string.invite_gu);
            str_1 = getResources().getString(R.string.str_1_gu);
            str_2 = getResources().getString(R.string.str_2_gu);
        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            textView20.setText(R.string.invite_name_hi);
            btn_invite_code.setText(R.string.invite_hi);
            str_1 = getResources().getString(R.string.str_1_hi);
            str_2 = getResources().getString(R.string.str_2_hi);
        } else {
            textView20.setText(R.string.invite_name_en);
            btn_invite_code.setText(R.string.invite_en);
            str_1 = getResources().getString(R.string.str_1_en);
            str_2 = getResources().getString(R.string.str_2_en);
        }
        // Only "fb" (any case) selects the com.facebook.ads SDK; every other value, including
        // empty, loads Google Mobile Ads with the "banner" unit id.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else { loadad(PreferenceHelper.getString("banner", "")); }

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
        // Runs on every view creation, even when some credentials are missing and still null.
        LoginApi(str_mobileno, str_password, str_imeino, str_token);
    }

    /**
     * The request is sent only when LoginActivity.isInternetAvailable reports a connection;
     * otherwise nothing happens and the label keeps the cached pin. Retrofit's enqueue runs the
     * call in the background and delivers the callbacks on Android's main thread, so the label can
     * be updated directly.
     */
    private void LoginApi(String str_mobileno, String str_password, String str_imeino, String str_token) {
        String BaseURl = "https://backend.example/p1/status/api/";
        if (LoginActivity.isInternetAvailable(Home_Activity.mContext)) {
            Call<RegistrationSetting> result = ApiHandler.getApiService(BaseURl).Login(passParameter(str_mobileno, str_password, str_imeino, str_token));
            result.enqueue(new Callback<RegistrationSetting>() {
                @Override
                public void onResponse(Call<RegistrationSetting> call, Response<RegistrationSetting> response) {
                    Log.e("InviteLofinResponse :", "" + response.message());
                    // The pin is updated only when both the HTTP code and the body's own status
                    // are 200; any other reply is just logged.
                    if (response.code() == 200) {
                        String str_response = String.valueOf(response.body());
                        Log.e("response", "" + str_response);
                        if (response.body().getStatus() == 200) {

                            // The pin is stored before the label is set, so later copies and
                            // shares use the fresh value.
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
     * Builds the form fields for the login call: device_id carries the value stored under
     * "gcm_id". As a side effect it also stores the address from Constants.getIPAddress in
     * str_deviceIp.
     */
    private Map<String, String> passParameter(String str_mobileno, String str_password,
                                              String str_imeino, String str_token) {
        Map<String, String> map = new HashMap<>();
        str_deviceIp = Constants.getIPAddress(true);

        map.put("mobile_no", str_mobileno);
        map.put("imei_no", str_imeino);
        map.put("device_ip", str_deviceIp);
        map.put("device_id", str_token);
        map.put("password", str_password);
        // Only the keys are printed so the password stays out of the output
        System.out.println("loginmap "+map.keySet());
        return map;
    }

    /**
     * Adds a Google banner to the adView container and replaces the static
     * SetInStatus_Activity.mInterstitialAd, which other screens share, with one built from the
     * "full" unit id. The interstitial is only loaded here, not shown.
     */
    public void loadad(String str_banner) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(Home_Activity.mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(str_banner);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Home_Activity.mContext);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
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

            // Reloads as soon as the ad is closed, so whichever screen shows it next has a fresh
            // ad ready.
            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * Any earlier banner or interstitial is destroyed first, so a repeat call leaves only one of
     * each. The banner reports to this fragment, whose callbacks do nothing.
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
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new com.facebook.ads.InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }


            // After dismissal the field is null until facebookads runs again, so it cannot be
            // shown twice.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Comparing with the current field ignores callbacks from an interstitial that has
                // already been replaced.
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
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    private void init(View view) {
        textView20 = (TextView) view.findViewById(R.id.textView20);
        textView21 = (TextView) view.findViewById(R.id.textView21);
        tv_invite_code = (TextView) view.findViewById(R.id.tv_invite_code);
        btn_invite_code = (Button) view.findViewById(R.id.btn_invite_code);
        adView = (LinearLayout) view.findViewById(R.id.adView);
        tv_invite_code.setOnClickListener(this);
        btn_invite_code.setOnClickListener(this);
    }

    /**
     * The button opens the share sheet. Tapping the code copies the label's current text, which is
     * the "InvitationCode" default if no pin has been stored yet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_code:
                shareApp(Home_Activity.mContext);
                break;
            case R.id.tv_invite_code:
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tv_invite_code.getText());
                Toast.makeText(Home_Activity.mContext, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The shared text is the share message with the referrer and pin appended; for a message "M"
     * and pin "AB12" it reads "M&referrer=utm_source=AB12". An empty pin leaves the text ending in
     * "utm_source=".
     */
    private void shareApp(Context context) {
        String appName = context.getPackageName();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(Intent.EXTRA_TEXT, PreferenceHelper.getString("share_message", "") + "&referrer=" + "utm_source="
                + PreferenceHelper.getString("my_pin", ""));
        i.setType("text/plain");
        context.startActivity(i);
    }

    /**
     * Banner callbacks from the com.facebook.ads SDK are received but not acted on.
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

    /**
     * The root view has to be focusable and focused to receive key events. Back is handled on key
     * release and consumed, so the activity's own back handling does not run as well.
     */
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
     * Also updates Home_Activity's static fragmentManager and fragment, so the activity treats the
     * home screen as the current one.
     */
    public void onBackPressed() {
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment = new Fragment_HomeScreen();
        Home_Activity.fragmentManager.beginTransaction().replace(R.id.container, Home_Activity.fragment).commit();
    }

}
