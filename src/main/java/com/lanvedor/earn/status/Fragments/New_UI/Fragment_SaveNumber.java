/*
 * Shows a phone number fetched from a remote API, lets the user save it as a device contact, and
 * then reports the saved number back to the server. On creation the fragment hides the home tab
 * bar, binds its views, asks for READ_CONTACTS, starts fetching the number, and applies
 * language-specific texts and Facebook or Google ads chosen by a stored preference. getNumber
 * fills mobileNumber and stores the number and its id in preferences. SaveNumber later sends that
 * id together with the user id and IMEI from preferences. The back key replaces this fragment with
 * the home screen fragment.
 */
package com.lanvedor.earn.status.Fragments.New_UI;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Model.MobileNumber.NumberMain;
import com.lanvedor.earn.status.Model.Savenumber_Example;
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
 * Implements the Facebook AdListener so it can receive the banner's callbacks, and the click
 * listener for the save button.
 */
public class Fragment_SaveNumber extends Fragment implements AdListener, View.OnClickListener {
    TextView txtnum_null, txtnumber, txt_header, txt_title;
    private AdView mAdView2;
    private InterstitialAd mInterstitialAd2;
    Button btnsave_number;
    /**
     * Stays null until getNumber's asynchronous response arrives. contactExists and the
     * insert-contact intent both read it.
     */
    String mobileNumber;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_CONTACTS = 79;
    LinearLayout adView, LL_progress;
    ImageView img_back;
    /**
     * Unread by the code in this class.
     */
    Constants mConstants = new Constants();

    /**
     * Filled by SetLanguage. str_No_number is shown when the server returns no numbers, and
     * str_No_Available when the number is already a contact.
     */
    String str_No_number = "", str_No_Available = "";

    /**
     * Makes sure onResume reports the saved number to the server at most once per fragment
     * instance. It does not limit the call that CheckPermission makes.
     */
    boolean isapiCall = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fragment__save_number, container, false);

        // Tab bar held statically by the hosting activity; it is hidden while this screen is
        // shown.
        Home_Activity.tabs.setVisibility(View.GONE);

        // init must run first because every later step touches the bound views. CheckPermission
        // runs before getNumber has filled mobileNumber, so on a fresh instance it does nothing.
        // SetLanguage sets str_No_number here, synchronously, so the text is ready before
        // getNumber's callback can use it.
        init(v);
        requestPermission();
        CheckPermission();
        getNumber();
        SetLanguage();

        return v;
    }

    /**
     * Binds the views this class uses. adView is a LinearLayout that acts as the container into
     * which the banner views are added.
     */
    private void init(View v) {
        adView = v.findViewById(R.id.adView);
        txtnum_null = v.findViewById(R.id.txtnum_null);
        txt_header = v.findViewById(R.id.txt_header);
        txtnumber = v.findViewById(R.id.txtnumber);
        btnsave_number = v.findViewById(R.id.btnsave_number);
        LL_progress = v.findViewById(R.id.LL_progress);

        btnsave_number.setOnClickListener(this);
    }

    /**
     * Skipped entirely while mobileNumber is null. With the permission granted, it reports to the
     * server only if the number is already a contact. Without the permission, it shows a dialog
     * that leads to this app's system settings page.
     */
    private void CheckPermission() {
        if (mobileNumber != null) {
            if (ActivityCompat.checkSelfPermission(Home_Activity.mContext, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

                if (contactExists(Home_Activity.mContext, mobileNumber)) {
                    SaveNumber();
                }
            } else {
                SweetAlertDialog pDialoguecustom = new SweetAlertDialog(Home_Activity.mContext, SweetAlertDialog.WARNING_TYPE);
                pDialoguecustom.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialoguecustom.setTitleText("Permission is Require.\n\nClick Ok to allow permission manually");
                pDialoguecustom.setCancelable(false);
                pDialoguecustom.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme URI with this app's package name opens the details
                        // settings screen for this app, where permissions can be granted by hand.
                        i.setData(Uri.fromParts("package", Home_Activity.mContext.getPackageName(), null));
                        startActivity(i);
                    }
                });
                pDialoguecustom.show();
            }
        }
    }

    /**
     * The "Langid" preference selects Gujarati ("gu") or Hindi ("hi"). Any other value, including
     * a missing one that reads as "", falls back to English.
     */
    private void SetLanguage() {

        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            txt_header.setText(R.string.save_company_number_gu);
            btnsave_number.setText(R.string.save_number_gu);
            str_No_number = getResources().getString(R.string.num_not_available_gu);
            str_No_Available = getResources().getString(R.string.num_available_gu);

        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            txt_header.setText(R.string.save_company_number_hi);
            btnsave_number.setText(R.string.save_number_hi);
            str_No_number = getResources().getString(R.string.num_not_available_hi);
            str_No_Available = getResources().getString(R.string.num_available_hi);

        } else {
            txt_header.setText(R.string.save_company_number_en);
            btnsave_number.setText(R.string.save_number_en);
            str_No_number = getResources().getString(R.string.num_not_available_en);
            str_No_Available = getResources().getString(R.string.num_available_en);

        }

        // An "app_ads" value of "fb" in any letter case picks Facebook ads. Any other value,
        // including a missing one, loads Google ads with the "banner" unit id.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }

    }

    /**
     * Creates a Google banner for the given unit id and an interstitial for the "full" unit id.
     * Both are stored in static fields of SetInStatus_Activity, so that activity and this fragment
     * share the same instances, and each call replaces them.
     */
    public void loadad(String id) {
        //load ad
        AdRequest adRequest = new AdRequest.Builder().build();
        SetInStatus_Activity.mAdView = new com.google.android.gms.ads.AdView(Home_Activity.mContext);
        SetInStatus_Activity.mAdView.setAdSize(AdSize.BANNER);
        SetInStatus_Activity.mAdView.setAdUnitId(id);
        SetInStatus_Activity.mAdView.loadAd(adRequest);
        // The banner is added to the adView container, so each call adds another child view to it.
        adView.addView(SetInStatus_Activity.mAdView);

        //interstitial ads
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Home_Activity.mContext);
        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
        AdRequest interstitialadRequest = new AdRequest.Builder().build();
        SetInStatus_Activity.mInterstitialAd.loadAd(interstitialadRequest);

        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // After the interstitial is closed, a fresh request is loaded so the shared
                // instance has an ad ready for its next show.
                AdRequest interstitialadRequest = new AdRequest.Builder().build();
                SetInStatus_Activity.mInterstitialAd.loadAd(interstitialadRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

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
     * Any previous Facebook banner and interstitial are destroyed first, so repeated calls do not
     * leave old instances alive. The banner uses the "banner" preference, the interstitial uses
     * "full", and this fragment receives the banner's callbacks.
     */
    private void facebookads() {
        // Facebook banner
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        // Initiate a request to load an ad.
        mAdView2 = new AdView(Home_Activity.mContext, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);
        mAdView2.setAdListener(this);
        mAdView2.loadAd();

        // interstitial
        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        // Interstitial Fb ADS
        mInterstitialAd2 = new InterstitialAd(Home_Activity.mContext, PreferenceHelper.getString("full", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // The comparison ignores callbacks that belong to an interstitial other than the
                // current one.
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
            public void onInterstitialDismissed(Ad ad) {
                // Once dismissed, the interstitial is released and the field is cleared. A new one
                // is created only on the next call to facebookads.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                if (ad == mInterstitialAd2) {
                    Log.d("Interstitial ad failed", error.getErrorMessage());
                }
            }
        });

        // Initiate a request to load an ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // If the number is already a contact, a dialog shows str_No_Available and refetches
            // the number on confirm. Otherwise the system insert-contact screen opens, prefilled
            // with a fixed name and mobileNumber. The save is detected later, when onResume runs
            // after the user returns and finds the number through contactExists.
            case R.id.btnsave_number:

                if (contactExists(Home_Activity.mContext, mobileNumber)) {

                    SweetAlertDialog pDialoguecustom = new SweetAlertDialog(Home_Activity.mContext, SweetAlertDialog.SUCCESS_TYPE);
                    pDialoguecustom.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    pDialoguecustom.setTitleText(str_No_Available);
                    pDialoguecustom.setCancelable(false);
                    pDialoguecustom.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            getNumber();
                        }
                    });
                    pDialoguecustom.show();

                } else {
                    Intent mIntent = new Intent(Intent.ACTION_INSERT);
                    mIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    mIntent.putExtra(ContactsContract.Intents.Insert.NAME, "Whatsapp status earn").putExtra(ContactsContract.Intents.Insert.PHONE, mobileNumber);
                    startActivityForResult(mIntent, 1);
                }
                break;
        }
    }

    /**
     * Does nothing when there is no network. Otherwise it shows the progress layout, posts
     * params() to Number_added, and hides the progress layout on both a response and a failure.
     */
    private void SaveNumber() {
        boolean isInternetPresent = LoginActivity.isInternetAvailable(Home_Activity.mContext);
        if (isInternetPresent) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<Savenumber_Example> call = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").Number_added(params());
            call.enqueue(new Callback<Savenumber_Example>() {
                @Override
                public void onResponse(Call<Savenumber_Example> call, Response<Savenumber_Example> response) {
                    Log.e("NumberResponse :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);

                    // A dialog appears only for HTTP 200 with a body status of 200. Confirming it
                    // calls getNumber, so the screen shows whatever number the server now returns.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            String text = response.body().getMessage();

                            SweetAlertDialog pDialoguecustom = new SweetAlertDialog(Home_Activity.mContext, SweetAlertDialog.SUCCESS_TYPE);
                            pDialoguecustom.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialoguecustom.setTitleText(text);
                            pDialoguecustom.setCancelable(false);
                            pDialoguecustom.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    getNumber();
                                }
                            });
                            pDialoguecustom.show();

                        } else if (response.body().getStatus().equals("fail")) {
                            String text = response.body().getMessage();

                            SweetAlertDialog pDialoguecustom = new SweetAlertDialog(Home_Activity.mContext, SweetAlertDialog.SUCCESS_TYPE);
                            pDialoguecustom.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialoguecustom.setTitleText(text);
                            pDialoguecustom.setCancelable(false);
                            pDialoguecustom.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                            pDialoguecustom.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Savenumber_Example> call, Throwable t) {
                    LL_progress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sends user_id, imei_number and number_id, where missing preferences are sent as "".
     * number_id is the "Savenumber_id" that getNumber stored, so a meaningful report needs a prior
     * successful getNumber response, or an earlier stored value.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceHelper.getString("id", ""));
        params.put("imei_number", PreferenceHelper.getString("imei_no", ""));
        params.put("number_id", PreferenceHelper.getString("Savenumber_id", ""));


        System.out.println("userid " + PreferenceHelper.getString("id", ""));

        return params;
    }

    /**
     * Requests the permission only when the system does not suggest showing a rationale. That
     * covers the first request, an already granted permission that is confirmed at once, and
     * "don't ask again", where the request is denied at once and onRequestPermissionsResult shows
     * the settings dialog. After an ordinary earlier denial, no request is made.
     */
    private void requestPermission() {
        boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_CONTACTS);

        if (!shouldProvideRationale) {
            requestPermissions(new String[]{android.Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    /**
     * Uses only the first entry of the returned content. A network absence or a failed call leaves
     * the screen unchanged.
     */
    private void getNumber() {
        boolean isInternetPresent = LoginActivity.isInternetAvailable(Home_Activity.mContext);
        if (isInternetPresent) {
            Call<NumberMain> call = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").get_number();
            call.enqueue(new Callback<NumberMain>() {
                @Override
                public void onResponse(Call<NumberMain> call, Response<NumberMain> response) {
                    Log.e("NumberResponse :", "" + response.message());

                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {

                            if (response.body().getContent().size() > 0){
                                // The same first entry sets the displayed text and mobileNumber.
                                // It is also stored as "Saved_Number", and its id is stored as
                                // "Savenumber_id", so an id of 7 is stored as "7" and later sent
                                // as number_id.
                                txtnumber.setText(response.body().getContent().get(0).getMobileNo());
                                mobileNumber = response.body().getContent().get(0).getMobileNo();
                                PreferenceHelper.putString("Saved_Number", response.body().getContent().get(0).getMobileNo());
                                PreferenceHelper.putString("Savenumber_id", String.valueOf(response.body().getContent().get(0).getId()));
                            }else{
                                // An empty list shows str_No_number and hides both the number and
                                // the save button, so no contact can be inserted.
                                txtnum_null.setVisibility(View.VISIBLE);
                                txtnum_null.setText(str_No_number);
                                btnsave_number.setVisibility(View.GONE);
                                txtnumber.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<NumberMain> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // An empty grantResults array, which happens when the request is interrupted, is handled
        // the same way as a denial. Both show the dialog that leads to app settings.
        if (requestCode == REQUEST_READ_CONTACTS) {
            // Check if the only required permission has been granted
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                SweetAlertDialog pDialoguecustom = new SweetAlertDialog(Home_Activity.mContext, SweetAlertDialog.WARNING_TYPE);
                pDialoguecustom.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                pDialoguecustom.setTitleText("Permission is Require.\n\nClick Ok to allow permission manually");
                pDialoguecustom.setCancelable(false);
                pDialoguecustom.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", Home_Activity.mContext.getPackageName(), null));
                        startActivity(i);
                    }
                });
                pDialoguecustom.show();

            }
        }
    }

    /**
     * Looks the number up through PhoneLookup's filter URI, which the contacts provider matches
     * against stored phone numbers. Only the presence of a row matters, so none of the projected
     * columns is read. The cursor is closed in finally on both return paths.
     */
    private boolean contactExists(Context context, String number) {
        // Without the permission the contacts can't be read; the number counts as not saved
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = new String[] {
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.NUMBER,
                ContactsContract.PhoneLookup.DISPLAY_NAME
        };

        Cursor cursor = context.getContentResolver().query(lookupUri, projection, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the user returns from the insert-contact screen, the lookup now finds the number,
        // and SaveNumber reports it once. The flag then stops later resumes from sending the
        // report again.
        if (isapiCall == false){
            if(contactExists(Home_Activity.mContext, mobileNumber)) {
                SaveNumber();
                isapiCall = true;
            }
        }
        // The root view needs focus in touch mode to receive key events, so the back key is
        // handled here.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is acted on, so one press of the back key triggers a single
                // replacement even though both down and up events arrive.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    onBackPressed();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Replaces the container with a new home screen fragment and stores it in the activity's
     * static fields. No back stack entry is added.
     */
    public void onBackPressed() {
        Home_Activity.fragmentManager = getFragmentManager();
        Home_Activity.fragment = new Fragment_HomeScreen();
        Home_Activity.fragmentManager.beginTransaction().replace(R.id.container, Home_Activity.fragment).commit();
    }

    /**
     * Callbacks for the Facebook banner set up in facebookads. None of them takes any action, so
     * banner load errors pass without effect.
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
