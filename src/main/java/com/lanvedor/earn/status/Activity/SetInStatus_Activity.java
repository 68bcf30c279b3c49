/*
 * Runs the app's home screen, which lists status media for the user's stored location and shares
 * chosen items into another app. onCreate binds the views, reads a device id and opens the
 * language dialog if none is stored. It then starts Retrofit calls that store settings, terms and
 * privacy text in PreferenceHelper and fetch the status list by pincode. A tap on a StatusAdapter
 * item downloads the media into the Statusupload folder and sends it with a share intent. Each
 * onResume compares the file count of a sent-images folder with temp_count, taken at creation, and
 * reports the tapped media id when the count has grown. The click handlers, downloads and that
 * resume check pass data through the fields mediaid, str_type, fileName, list_image and
 * temp_count.
 */
package com.lanvedor.earn.status.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.lanvedor.earn.status.Adapter.Adapter_Language;
import com.lanvedor.earn.status.Adapter.StatusAdapter;
import com.lanvedor.earn.status.Application.WatsappStatus_Earn;
import com.lanvedor.earn.status.ClickListners.LanguageClickListner;
import com.lanvedor.earn.status.Model.AddData_main;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_content;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_main;
import com.lanvedor.earn.status.Model.Home_Description.Home_desri_example;
import com.lanvedor.earn.status.Model.TandC.SettingExample;
import com.lanvedor.earn.status.Model.about_us.AboutSetting;
import com.lanvedor.earn.status.Model.language.LanguageData;
import com.lanvedor.earn.status.Model.language.LanguageExample;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.StatusClickListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for StatusAdapter items and for Adapter_Language entries, and as
 * the listener for the Facebook banner, whose four callbacks at the end of the class are empty.
 */
public class SetInStatus_Activity extends AppCompatActivity implements StatusClickListener, LanguageClickListner, AdListener {

    RelativeLayout LL_Unavailable;
    private ProgressDialog mProgressDialog;
    ProgressDialog pd;
    /**
     * Static, so it belongs to the class rather than to one screen instance; it is assigned only
     * in loadad, which also reloads it each time it is closed.
     */
    public static InterstitialAd mInterstitialAd;

    StatusAdapter recyclerViewAdapter;
    /**
     * Replaced wholesale by the list from each successful getContent reply and then handed to a
     * new StatusAdapter.
     */
    List<Status_content> mStatus_contents = new ArrayList<>();
    private AsyncTask mMyTask;
    Button btnset_status;
    LocationManager manager;
    ImageView iv_menu,iv_lang;
    /**
     * imei_id stays empty unless the phone-state permission was granted; mediafile, str_type and
     * fileName are written by the click handlers and read by sharefile during a download.
     */
    String imei_id="",mediafile="",str_type="",fileName="",note="",StrFullNotes="";
    /**
     * city is the value sent as "pincode" to the content endpoint; getLocation fills it from the
     * "location" preference and it stays empty otherwise.
     */
    String Token="",IPaddress="",Devicename="",city="";
    ImageView img_back;
    TelephonyManager telephonyManager;
    /**
     * Used both as the permission request code in getLocation and as the result code of the
     * app-settings screen opened by permission(), which onActivityResult checks.
     */
    public static final int REQUEST_LOCATION=1;
    /**
     * Id of the last tapped item, sent by MediaAdd_Api; it is 0 until a tap sets it.
     */
    int mediaid;
    LinearLayout LL_boarder,LL_header;
    RecyclerViewPager recycler_view;
    /**
     * Number of files in the sent-images folder when the screen was created. After a successful
     * media_add it is set to 0, so a later resume that finds at least one file calls MediaAdd_Api
     * again.
     */
    long temp_count;
    /**
     * dialog holds the language picker, which buildAlertMessageNoGps dismisses before it shows
     * gps_alert.
     */
    AlertDialog permission_alert,gps_alert,dialog;
    /**
     * fram is the overlay shown while a download runs; main_fram is the loading overlay with the
     * gif, hidden once getContent gets a reply or fails.
     */
    FrameLayout fram,main_fram;
    TextView txt_No_data,txt_header;
    TextView txtreaMore,txtnote;
    GifImageView main_progressbar;
    LocationManager locationManager;
    RecyclerView recyclerView_language;
    List<LanguageData> contentList = new ArrayList<>();
    Adapter_Language languageViewAdapter;
    /*Bnner Ads*/
    public static AdView mAdView,mAdView1;
    /**
     * Container for the banner of whichever ad SDK GetTandC picks; each loadad or facebookads call
     * adds another child view to it.
     */
    LinearLayout adView;
    ImageView img_unavailable;
    /**
     * Facebook banner and interstitial; facebookads destroys any previous instance before it
     * creates a new one.
     */
    private com.facebook.ads.AdView mAdView2;
    private com.facebook.ads.InterstitialAd mInterstitialAd2;
    CardView card_recycler;

    /**
     * Uses the model alone when it already begins with the manufacturer, which avoids repeating
     * the brand. Example: manufacturer "acme" with model "acme X1" gives capitalize("acme X1") =
     * "Acme X1", while model "x1" gives "Acme x1", since only the manufacturer part is capitalized
     * there. The prefix test is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        // The flag starts true and is only cleared by a letter, so leading digits do not use it
        // up: "1st phone" becomes "1St Phone".
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase.append(c);
            }
        }
        return phrase.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_in_status_);

        // Must come right after setContentView, because Checklang, the listeners and every network
        // callback use the fields it binds.
        init();
        extraParams[0] = "name1";
        extraParams[1] = "name2";
        // The pager scrolls its status items sideways, one page per item.
        recycler_view.setLayoutManager(new LinearLayoutManager(SetInStatus_Activity.this,LinearLayoutManager.HORIZONTAL,false));
         telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
         // As LoginActivity: the device id is read only with the phone-state permission; without it the screen works all the same
         if (ActivityCompat.checkSelfPermission(SetInStatus_Activity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
             // As LoginActivity: Android 10 and later give apps no IMEI, so the device is known by its ANDROID_ID
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                 imei_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
             } else {
                 imei_id = telephonyManager.getDeviceId();
             }
         }
         System.out.println("imeiid " + imei_id);

        iv_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showlanguage();
            }
        });
        // On first launch no language is stored, so the picker opens at once; a choice restarts
        // the screen through Language_Clicked.
        if (!PreferenceHelper.contains("Langid"))
        {
            showlanguage();
        }
        // Sets the header, button and empty-list texts in the stored language before any content
        // arrives.
        Checklang();
        GetHomeDesc();
        // With permission granted and a stored location this already calls getContent; the call a
        // few lines below starts a second request.
        getLocation();
        // The loading overlay stays up until the getContent callback hides it, on success or
        // failure.
        main_fram.setVisibility(View.VISIBLE);
        Glide.with(SetInStatus_Activity.this)
                .load(R.drawable.loading)
                .into(main_progressbar);

        // Stores the device name and starts the settings, terms and privacy requests, whose
        // replies can arrive in any order.
        LoginApi();
        getContent();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SetInStatus_Activity.this,MainActivity.class);
                startActivity(intent);
                finish();

            }
        });
        txtnote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only while the note text contains "Read More", and then shows
                // StrFullNotes instead of the short text.
                if (txtnote.getText().toString().contains("Read More"))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SetInStatus_Activity.this);
                    builder.setMessage(StrFullNotes);
                    builder.show();
                }
            }
        });

        // Remember how many images have been sent through WhatsApp so far
        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/Sent");
        // If the folder does not exist, temp_count keeps its default of 0.
        if (directory.exists()) {
            long length = directory.listFiles().length;
            System.out.println("length " + length);
            temp_count = length;

        }
        System.out.println("tempdata " + temp_count);
        btnset_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, which exits the app's visible stack.
                finishAffinity();
            }
        });

    }

    /**
     * Runs on every resume. With GPS off it only shows the prompt; with GPS on it closes that
     * prompt, shows a wait message and calls getLocation three seconds later.
     */
    private void GPSstatusCheck() {
        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled( LocationManager.GPS_PROVIDER ))
        {
            buildAlertMessageNoGps();
        }
        else
        {
            // Covers the return from the location settings screen with GPS now on, when the
            // earlier prompt may still be showing.
            if (gps_alert!=null && gps_alert.isShowing())
            {
                gps_alert.dismiss();
            }
            // Both branches show the same wait text; the second one binds the view first if the
            // field was never set.
            if (txt_No_data !=null)
            {
                main_fram.setVisibility(View.GONE);
                LL_Unavailable.setVisibility(View.GONE);
                txt_No_data.setVisibility(View.VISIBLE);
                txt_No_data.setText("Please Wait, we are getting data for  you....");
            }
            else
            {
                LL_Unavailable.setVisibility(View.GONE);
                main_fram.setVisibility(View.GONE);
                txt_No_data = findViewById(R.id.txt_No_data);
                txt_No_data.setVisibility(View.VISIBLE);
                txt_No_data.setText("Please Wait, we are getting data for  you....");
            }

            // The delay is in milliseconds; the Handler is created on the main thread, so
            // getLocation runs there.
            int splashTimeOut = 3000;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    getLocation();

                }
            }, splashTimeOut);
        }
    }

    /**
     * Closes the language dialog first so the two dialogs never stack. The prompt cannot be
     * cancelled by a back press or an outside tap; "Yes" opens the system location settings, and
     * the next onResume checks GPS again.
     */
    private void buildAlertMessageNoGps() {
        if (dialog!=null)
            dialog.dismiss();

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();

                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        gps_alert=builder.create();
        gps_alert.show();
    }
    /**
     * Only the exact codes "gu" and "hi" pick those strings; any other code, or none stored, falls
     * back to English.
     */
    private void Checklang() {
        if (PreferenceHelper.getString("Langid","").equals("gu"))
        {
            txt_header.setText(R.string.home_gu);
            btnset_status.setText(R.string.exit_app_gu);
            txt_No_data.setText(R.string.no_data_gu);

        }
        else if (PreferenceHelper.getString("Langid","").equals("hi"))
        {
            txt_header.setText(R.string.home_hi);
            btnset_status.setText(R.string.exit_app_hi);
            txt_No_data.setText(R.string.no_data_hi);
        }
        else
        {
            txt_header.setText(R.string.home_en);
            btnset_status.setText(R.string.exit_app_en);
            txt_No_data.setText(R.string.no_data_en);
        }
    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there.
     */
    private void init() {
        txt_No_data = findViewById(R.id.txt_No_data);
        txt_header = findViewById(R.id.txt_header);
        main_progressbar = findViewById(R.id.main_progressbar);
        btnset_status = (Button) findViewById(R.id.btnset_status);
        img_unavailable = (ImageView) findViewById(R.id.img_unavailable);
        LL_Unavailable = (RelativeLayout) findViewById(R.id.LL_Unavailable);
        LL_boarder = (LinearLayout) findViewById(R.id.LL_boarder);
        LL_header = (LinearLayout) findViewById(R.id.LL_header);
        recycler_view = (RecyclerViewPager) findViewById(R.id.recycler_view);
        txtnote = findViewById(R.id.txtnote);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        img_back = (ImageView) findViewById(R.id.img_back);
        iv_lang = (ImageView) findViewById(R.id.iv_lang);
        fram = (FrameLayout) findViewById(R.id.fram);
        main_fram = (FrameLayout) findViewById(R.id.main_fram);
        adView = (LinearLayout) findViewById(R.id.adView);

    }

    /**
     * The list card stays hidden until Getlanguage's reply fills its adapter, so an empty card is
     * never shown. The dialog is kept in the dialog field, which lets the GPS prompt close it.
     */
    private void showlanguage() {
        LayoutInflater inflaterUpdate = getLayoutInflater();
        final View layoutDialog = inflaterUpdate.inflate(R.layout.d_language, null);
        recyclerView_language = layoutDialog.findViewById(R.id.recyclerView_language);
        card_recycler = layoutDialog.findViewById(R.id.card_recycler);
        card_recycler.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SetInStatus_Activity.this, 1);
        recyclerView_language.setLayoutManager(gridLayoutManager);
        Getlanguage();

        AlertDialog.Builder builder = new AlertDialog.Builder(SetInStatus_Activity.this);
        builder.setView(layoutDialog);
        builder.setCancelable(true);
        dialog = builder.create();
        // A transparent window background lets the card's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Fetches the languages without a connectivity dialog on failure: a non-200 reply shows
     * "Error", a transport failure does nothing, and having no network shows a connectivity
     * message.
     */
    private void Getlanguage() {
        if (LoginActivity.isInternetAvailable(SetInStatus_Activity.this)) {
            Call<LanguageExample> compareCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").GetLanguage("");
            compareCall.enqueue(new Callback<LanguageExample>() {
                @Override
                public void onResponse(Call<LanguageExample> call, Response<LanguageExample> response) {
                    Log.e("Response :", "" + response.message());
                    if (response.code() == 200) {
                        // A 200 reply is taken to have a body; the list is reversed, so the
                        // server's last entry is shown first.
                        contentList = response.body().getData();
                        Collections.reverse(contentList);
                        card_recycler.setVisibility(View.VISIBLE);
                        languageViewAdapter = new Adapter_Language(contentList, SetInStatus_Activity.this);
                        recyclerView_language.setAdapter(languageViewAdapter);
                    }
                    else
                    {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SetInStatus_Activity.this);
                            builder.setMessage("Error");
                            builder.setCancelable(true);
                            builder.show();
                    }
                }

                @Override
                public void onFailure(Call<LanguageExample> call, Throwable t) {

                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SetInStatus_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.setCancelable(true);
            builder.show();
        }

    }

    /**
     * Token and IPaddress are only kept in fields here; only the device name is written to
     * preferences, under Constants.device_name.
     */
    private void LoginApi() {
        Token = WatsappStatus_Earn.sDeviceId;
        IPaddress = Constants.getIPAddress(true);
        Devicename = getDeviceName();
        System.out.println("devicename "+Devicename);
        PreferenceHelper.putString(Constants.device_name,Devicename);
        GetTandC();
        cms_tandc();
        cms_privacy();
    }
    /**
     * Static, so it can run without this screen. It keeps the description of the first entry as
     * the privacy text; an empty list, a null body or any other exception is swallowed and the
     * stored value stays as it was.
     */
    public static void cms_privacy() {
        Call<AboutSetting> rulesCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").GetPrivacy("");
        rulesCall.enqueue(new Callback<AboutSetting>() {
            @Override
            public void onResponse(Call<AboutSetting> call, Response<AboutSetting> response) {
                Log.e("Response :", "" + response.message());

                if (response.code() == 200) {
                    try
                    {
                        if (response.body().getData() != null) {
                            String str_privacy = response.body().getData().get(0).getDescription();

                            PreferenceHelper.putString(Constants.privacy, str_privacy);
                        }
                    }
                    catch (Exception ee){

                    }

                }
            }

            @Override
            public void onFailure(Call<AboutSetting> call, Throwable t) {

            }
        });
    }
    /**
     * Works like cms_privacy but stores the first entry's description under Constants.terms.
     */
    public static void cms_tandc() {
        Call<AboutSetting> rulesCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").GetTerms("");
        rulesCall.enqueue(new Callback<AboutSetting>() {
            @Override
            public void onResponse(Call<AboutSetting> call, Response<AboutSetting> response) {
                Log.e("termsResponse :", "" + response.message());

                if (response.code() == 200) {
                    try
                    {
                        if (response.body().getData() != null) {
                            String str_terms = response.body().getData().get(0).getDescription();
                            PreferenceHelper.putString(Constants.terms, str_terms);
                        }
                    }
                    catch (Exception ee){

                    }

                }
            }

            @Override
            public void onFailure(Call<AboutSetting> call, Throwable t) {

            }
        });
    }

    /**
     * Reports the tapped media id for this device. Either "success" or any other status shows the
     * server's message and reloads the list, but only success resets temp_count; a non-200 reply
     * is ignored and, with no network, nothing at all happens.
     */
    private void MediaAdd_Api() {
        if (LoginActivity.isInternetAvailable(SetInStatus_Activity.this)) {
            Call<AddData_main> compareCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").media_add(mediaparams());
            compareCall.enqueue(new Callback<AddData_main>() {
                @Override
                public void onResponse(Call<AddData_main> call, Response<AddData_main> response) {
                    Log.e("MediaaddResponse :", "" + response.message());
                    if (response.code() == 200) {
                        if (response.body().getStatus().equals("success")) {
                            temp_count = 0;
                            Toast.makeText(SetInStatus_Activity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            getContent();
                        } else {
                            Toast.makeText(SetInStatus_Activity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            getContent();

                        }
                    }
                }

                @Override
                public void onFailure(Call<AddData_main> call, Throwable t) {
                    Log.e("MediaaddResponse :", "" + t.getMessage());
                }
            });
        }
    }
    /**
     * Before any tap and without the phone-state permission, this sends imei_number "" and
     * media_id "0".
     */
    private Map<String, String> mediaparams() {
        Map<String, String> channelParams = new HashMap<String, String>();
        channelParams.put("imei_number", imei_id);
        channelParams.put("media_id", String.valueOf(mediaid));

        System.out.println("mediaidMap " + mediaid);
        return channelParams;
    }

    /**
     * On a 200 reply the settings are saved first and the ad SDK is chosen after, so the choice
     * reflects this reply: "fb" in any case loads Facebook ads, and any other value loads Google
     * ads with the stored banner id.
     */
    private void GetTandC() {
        if (Register_Activity.isInternetAvailable(this)) {


            Call<SettingExample> compareCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").TandC("");
            compareCall.enqueue(new Callback<SettingExample>() {
                @Override
                public void onResponse(Call<SettingExample> call, Response<SettingExample> response) {
                    Log.e("TermsResponse :", "" + response.message());
                    if (response.code() == 200) {

                        storeSettings(response);
                        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
                            facebookads();
                        } else {
                            loadad(PreferenceHelper.getString("banner",""));

                        }
                    }
                    else {
                        // Only non-200 replies reach this dialog; a transport failure in onFailure
                        // is silent.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SetInStatus_Activity.this);
                        builder.setMessage("Error");
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<SettingExample> call, Throwable t) {
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /** Keeps the ad units, the ad SDK and the referral point and message of a settings/get answer. */
    public static void storeSettings(Response<SettingExample> response) {
        // Each chain expects the body, its data and the ads list to be present; a missing one
        // throws inside the Retrofit callback.
        PreferenceHelper.putString("banner", response.body().getData().getAdsList().getBanner());
        PreferenceHelper.putString("full", response.body().getData().getAdsList().getFullScreen());
        PreferenceHelper.putString("video_banner", response.body().getData().getAdsList().getVideo());
        PreferenceHelper.putString("ads_sdk_id", response.body().getData().getAdsList().getSdkId());
        PreferenceHelper.putString("app_ads", response.body().getData().getAppAdsType());
        PreferenceHelper.putString("referral_point", response.body().getData().getReferralPoint());
        PreferenceHelper.putString("share_message", response.body().getData().getReferralMessage());
    }

    /**
     * Each call creates a new Google banner with the given unit id and appends it to the
     * container. It also builds an interstitial from the "full" unit id and starts loading it.
     */
    public void loadad(String banner) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        mAdView.loadAd(adRequest);
        adView.addView(mAdView);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full",""));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loading again after every close keeps an ad ready for the next time it is shown.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }
        });
    }

    /**
     * The same "banner" and "full" preferences that hold Google unit ids are used here as Facebook
     * placement ids. Old instances are destroyed first so repeated calls do not leave live ads
     * behind.
     */
    private void facebookads() {
        /*Facebook-Start*/
        // Instantiate an AdView view
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        mAdView2 = new com.facebook.ads.AdView(SetInStatus_Activity.this, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.addView(mAdView2);

        // Set a listener to get notified on changes or when the user interact with this Ad.
        mAdView2.setAdListener(this);
        // Request an ad
        mAdView2.loadAd();


        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }

        // Create the interstitial unit with a placement ID.
        mInterstitialAd2 = new com.facebook.ads.InterstitialAd(SetInStatus_Activity.this, PreferenceHelper.getString("full", ""));

        // Set a listener to get notified when the ad was loaded.
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                mInterstitialAd2.destroy();
                // After it is dismissed the interstitial is destroyed and cleared, so it can be
                // shown only once until facebookads runs again.
                mInterstitialAd2 = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The comparison checks that the event came from the current interstitial and not
                // from an instance already replaced.
                if (ad == mInterstitialAd2) {
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == mInterstitialAd2) {
                    Log.d("Ad loaded.", ad.toString());
                }
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // CacheFlag.VIDEO asks the SDK to prefetch video creatives along with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Runs without a connectivity check. It puts the first entry's description into the note view;
     * any error, including an empty list, is swallowed and the layout's text stays.
     */
    private void GetHomeDesc() {
        Call<Home_desri_example> compareCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").Get_home_desc("");
        compareCall.enqueue(new Callback<Home_desri_example>() {
            @Override
            public void onResponse(Call<Home_desri_example> call, Response<Home_desri_example> response) {
                Log.e("HomeResponse :", "" + response.message());

                if (response.code() == 200) {
                    try
                    {
                        if (response.body().getData() != null) {

                            String str_desc = response.body().getData().get(0).getDescription();
                            txtnote.setText(str_desc);
                        }
                    }
                    catch (Exception ee){

                    }

                }
            }

            @Override
            public void onFailure(Call<Home_desri_example> call, Throwable t) {

            }
        });
    }

    /**
     * Without fine-location permission it only asks for it. With permission, a stored "location"
     * becomes the pincode and the content is loaded; otherwise it only logs the coordinates held
     * by Splash_Screen, and city stays empty.
     */
    private void getLocation()
    {
        if (ActivityCompat.checkSelfPermission(SetInStatus_Activity.this , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ){
            ActivityCompat.requestPermissions(SetInStatus_Activity.this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
        }
        else
        {
            if(PreferenceHelper.contains("location"))
            {
                city=PreferenceHelper.getString("location","");
                System.out.println("citydata_new "+city);
                getContent();

            }
            else
            {
                locationManager=(LocationManager) getSystemService(Context.LOCATION_SERVICE);
                System.out.println("lat "+Splash_Screen.latitude+"long "+Splash_Screen.longitude);
            }
        }
    }
    /**
     * Downloads one media file into Statusupload and sends it to the target package. The name is
     * the time down to the minute plus ".mp4" when the type is "video" and ".png" otherwise, so
     * two downloads in the same minute get the same name.
     */
    private void sharefile(String mediafileurl) {

        File root = new File(Environment.getExternalStorageDirectory(), "Statusupload");
        if(!root.exists())
        {
            root.mkdirs();
        }

        if(str_type.equals("video"))
        {
            fileName = new SimpleDateFormat("yyyyMMddHHmm'.mp4'").format(new Date());
        }
        else
        {
            fileName = new SimpleDateFormat("yyyyMMddHHmm'.png'").format(new Date());
        }
        // The download overlay is shown on start or resume and hidden on pause, completion or
        // error.
        PRDownloader.download(mediafileurl,root.getAbsolutePath(), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        fram.setVisibility(View.VISIBLE);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        fram.setVisibility(View.GONE);
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        pd.dismiss();
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        fram.setVisibility(View.GONE);
                        // The share is built only when the target package is installed; otherwise
                        // a toast is shown and the downloaded file stays in the folder.
                        if(isPackageExisted("com.lanvedor")) {
                            // FileProvider turns the file path into a content Uri, and the
                            // read-grant flag lets the receiving app open it.
                            Uri imageUri =  FileProvider.getUriForFile(
                                    SetInStatus_Activity.this, AUTHORITY, new File(root.getAbsoluteFile() + File.separator + fileName));

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("*/*");                                 /// set type of file willing to share

                            share.setPackage("com.lanvedor");                     /// set whatsapp as the data should be shared to
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            share.putExtra(Intent.EXTRA_STREAM, imageUri);

                            // The chooser lists only the target package's activities, since
                            // setPackage limits the intent to it.
                            startActivity(Intent.createChooser(share, "Share Image using"));
                        }else{
                            Toast.makeText(SetInStatus_Activity.this, "Whatsapp is not installed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        fram.setVisibility(View.GONE);
                    }

                });
    }
    /**
     * FileProvider.getUriForFile needs a provider declared with exactly this authority, or it
     * throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.lanvedor.earn.status";
    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which is
     * mapped to false.
     */
    public boolean isPackageExisted(String targetPackage){
        PackageManager pm=getPackageManager();
        try {
            pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Loads the status list for the stored pincode and picks the layout. Any reply hides the
     * loading overlay. Status 200 with items shows the pager, or the unavailable view when the
     * first item's id is 1; 200 with no items shows the placeholder image; 400 shows the empty
     * text. Other codes change nothing else.
     */
    private void getContent() {
        if (LoginActivity.isInternetAvailable(SetInStatus_Activity.this)) {
            Call<Status_main> compareCall = ApiHandler.getApiService("https://statusapi.example/p1/status/api/").get_content(passParams());
            compareCall.enqueue(new Callback<Status_main>() {
                @Override
                public void onResponse(Call<Status_main> call, Response<Status_main> response) {
                    Log.e("ContentResponse :", "" + response.message());
                    main_fram.setVisibility(View.GONE);
                    if (txt_No_data!=null)
                    {
                        txt_No_data.setVisibility(View.GONE);
                    }
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            mStatus_contents = response.body().getData();
                            if (mStatus_contents.size()>0) {

                                // The first item's id is stored as "Media_id"; the value "1" also
                                // makes onBackPressed exit the whole app instead of going to
                                // MainActivity.
                                PreferenceHelper.putString("Media_id", String.valueOf(response.body().getData().get(0).getId()));
                                if (PreferenceHelper.getString("Media_id","").equals("1"))
                                {
                                    iv_menu.setVisibility(View.GONE);
                                    LL_header.setVisibility(View.GONE);
                                    LL_boarder.setVisibility(View.GONE);
                                    LL_Unavailable.setVisibility(View.VISIBLE);
                                    // A null media file falls back to the bundled placeholder;
                                    // otherwise Glide loads the file by its URL.
                                    if (response.body().getData().get(0).getMediaFile()==null)
                                    {
                                        Glide.with(SetInStatus_Activity.this)
                                                .load(getResources().getDrawable(R.drawable.img_unavailable))
                                                .into(img_unavailable);
                                    }
                                    else
                                    {
                                        String  thumbNail= response.body().getData().get(0).getMediaFile();
                                        Glide.with(SetInStatus_Activity.this)
                                                .load(thumbNail)
                                                .into(img_unavailable);
                                    }

                                }
                                else
                                {
                                    iv_menu.setVisibility(View.VISIBLE);
                                    LL_header.setVisibility(View.VISIBLE);
                                    LL_boarder.setVisibility(View.VISIBLE);
                                    LL_Unavailable.setVisibility(View.GONE);
                                }
                                // The adapter is replaced even in the unavailable case, so the
                                // pager always holds the latest list.
                                recyclerViewAdapter = new StatusAdapter(mStatus_contents, SetInStatus_Activity.this);
                                recycler_view.setAdapter(recyclerViewAdapter);
                            }
                            else
                            {
                                LL_Unavailable.setVisibility(View.VISIBLE);
                                // Glide is not started while the activity is finishing, and the
                                // application context is used so the load does not depend on this
                                // activity.
                                if(!isFinishing()) {
                                    Glide.with(SetInStatus_Activity.this.getApplicationContext())
                                            .load(getResources().getDrawable(R.drawable.img_unavailable))
                                            .into(img_unavailable);
                                }
                            }

                        }
                        else if (response.body().getStatus()==400)
                        {
                            iv_menu.setVisibility(View.VISIBLE);
                            LL_header.setVisibility(View.VISIBLE);
                            LL_boarder.setVisibility(View.VISIBLE);
                            txt_No_data.setVisibility(View.VISIBLE);
                            // Restores the empty-list text in the chosen language.
                            Checklang();

                        }
                    }
                }

                @Override
                public void onFailure(Call<Status_main> call, Throwable t) {
                    main_fram.setVisibility(View.GONE);
                    Log.e("ContentResponse :", "" + t.getMessage());
                }
            });
        }
    }
    /**
     * Only the pincode is sent, and it is an empty string when no location is stored.
     */
    private Map<String, String> passParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pincode", city);
        System.out.println("map "+params);
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GPSstatusCheck();
         int splashTimeOut = 3000;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/WhatsApp Images/Sent");
                if (directory.exists()) {
                    // If the folder is missing, nothing is reported.
                    long total = directory.listFiles().length;
                    System.out.println("temp_count " + temp_count);
                    System.out.println("total " + total);
                    if (total > temp_count)
                    {
                        MediaAdd_Api();
                    }
                }

            }
        }, splashTimeOut);
    }
    /**
     * Stores the tap in fields that sharefile reads to name the download and that MediaAdd_Api
     * reads to report the id.
     */
    @Override
    public void ImageViewListClicked(String mediaUrl, String type, int id) {
        mediafile=mediaUrl;
        str_type=type;
        mediaid=id;
        System.out.println("mediafile "+mediafile+"type "+type);
        sharefile(mediafile);
    }
    String str_desc="";
    List<String> list_image;
    @Override
    public void ImageViewListClickedlist(List<String> image, String type,int id,String desc) {
        str_desc= desc;
        list_image=image;
        mediaid=id;
        shareimages(list_image);
    }
    String[] extraParams = new String[2];

    /**
     * Empties Statusupload first so that only this batch of images is found and shared. The
     * timestamp in fileName is not used for these files, which are saved as UniqueFileName plus
     * the index.
     */
    private void shareimages( List<String> list_image) {

        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Statusupload");
        if(root.isDirectory()){
            String[] children = root.list();
            for (int i = 0; i < children.length; i++){
                new File(root, children[i]).delete();
            }
        }

        if(!root.exists())
        {
            root.mkdirs();
        }
        else
        {
            root.delete();
            root.mkdir();
        }
        fileName = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        // The task keeps its own loop over the list_image field; the reference to it is stored in
        // mMyTask.
        mMyTask = new DownloadTask().execute (list_image);
    }

    /**
     * Downloads and decodes each image on a background thread, then saves and shares them on the
     * main thread.
     */
    private class DownloadTask extends AsyncTask<List<String>, Integer , List <Bitmap>> {

        @Override
        protected void onPreExecute()
        {
            fram.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List <Bitmap> bitmaps)
        {
            // Runs on the main thread. Each bitmap is saved under its index, so three images
            // become UniqueFileName0.jpg to UniqueFileName2.jpg, and the bitmap field holds the
            // last one for onDestroy.
            Uri uri;
            for (int j = 0; j <bitmaps.size() ; j++) {
                bitmap = bitmaps.get(j);
                // Save bitmap to storage
              uri = saveImageToInternalStorage(bitmap, j);
               System.out.println("imagemultiple "+uri);
            }

            // statusUploadDir is set only by saveImageToInternalStorage, so it is still null when no image was saved
            String[] images = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Statusupload").list();
            Log.i("imagelist", images.toString());

             fram.setVisibility(View.GONE);
             // Sharing happens only if the folder holds at least one file after saving.
             if (images.length>0)
             {
                 Intent shareIntent = new Intent();
                 // ACTION_SEND_MULTIPLE carries the files as a list of Uris in EXTRA_STREAM, with
                 // the description as EXTRA_TEXT.
                 shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                 shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                 shareIntent.setType("image/jpeg");
                 shareIntent.setType("text/plain");
                 // The intent goes straight to the target package, with no chooser, unlike the
                 // single-file share.
                 shareIntent.setPackage("com.lanvedor");

                 ArrayList<Uri> files = new ArrayList<Uri>();

                 for(String path : images) {
                     File file = new File(statusUploadDir.getAbsolutePath() + "/" + path);
                     if(file.exists()) {
                         // Each existing file is wrapped as a content Uri, using the application
                         // package name as the provider authority.
                         files.add(FileProvider.getUriForFile(SetInStatus_Activity.this, getPackageName(), file));                   }
                 }
                 shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                 shareIntent.putExtra(Intent.EXTRA_TEXT, str_desc);
                 startActivity(shareIntent);
             }

        }

        @Override
        protected void onCancelled() {

        }
        /**
         * Iterates the list_image field and not the list argument. Cancellation is checked after
         * each image, so a cancelled task returns the bitmaps it has so far.
         */
        @Override
        protected List <Bitmap> doInBackground(List<String>... list)
        {
            // Initialize a new http url connection
            HttpURLConnection connection = null;

            // Initialize a new empty array to hold bitmap images
            List <Bitmap> bitmaps = new ArrayList<Bitmap>();
            // Loop throughout the array containing the image urls
            for(int i=0; i<list_image.size(); i++){
                String url = list_image.get(i);
                URL imageUrl = stringToURL(url);
                // A malformed URL, a failed download or an image that does not decode is skipped
                if (imageUrl == null) continue;
                try {
                    // openConnection only prepares the request; connect and getInputStream perform
                    // it.
                    connection = (HttpURLConnection) imageUrl.openConnection();
                    connection.connect();

                    // Retrieve the image from url
                    InputStream inputStream = connection.getInputStream();

                    // Decode the input stream as bitmap and add it to the list when it decodes
                    Bitmap decoded = BitmapFactory.decodeStream(new BufferedInputStream(inputStream));
                    if (decoded != null) bitmaps.add(decoded);
                    if(isCancelled()){
                        break;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is closed after every image, whether the image failed or not.
                    connection.disconnect();
                }

            }

            return bitmaps;
        }
    }

    /**
     * Returns null for a string that is not a valid URL; for example, "example.com/a.jpg" has no
     * scheme, throws MalformedURLException, and the image is skipped.
     */
    protected URL stringToURL(String u) {
        try {
            URL url = new URL(u);
            return url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * A stored Media_id of "1" exits the whole app, since that layout has no menu; any other value
     * goes to MainActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (PreferenceHelper.getString("Media_id","").equals("1"))
        {
            finishAffinity();
        }
        else
        {
            Intent  intent=new Intent(SetInStatus_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void Language_Clicked(String id) {
        PreferenceHelper.putString("Langid",id);
        System.out.println("langid "+id);
        finish();
        Intent intent = new Intent(SetInStatus_Activity.this,SetInStatus_Activity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        //check if the request code matches
        if (requestCode == REQUEST_LOCATION ) {
            //check the location result
            if (ContextCompat.checkSelfPermission(SetInStatus_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permission();
            }
            else {
                getContent();
            }
        }
    }
    /**
     * The dialog cannot be dismissed by a back press. "OK" opens this app's settings page for a
     * result; "Cancel" sends the user to the home screen and System.exit(0) ends the process.
     */
    public void permission()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Must Give Permission");
        builder.setMessage(this.getResources().getString(R.string.permission));
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", SetInStatus_Activity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_LOCATION);
                        dialogInterface.cancel();
                    }
                });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                System.exit(0);
            }
        });

        permission_alert = builder.create();
        permission_alert.show();
    }

    /**
     * Holds the last bitmap saved by onPostExecute, so onDestroy can recycle it.
     */
    Bitmap bitmap = null;
    /**
     * Writes to the external Statusupload folder and sets statusUploadDir, which onPostExecute
     * needs. It saves JPEG at quality 100 as UniqueFileName plus the index, so the same index
     * overwrites an earlier file. It returns a plain path Uri, or null if no file exists.
     */
    protected Uri saveImageToInternalStorage( Bitmap bitmap , int i ) {
        // Initialize ContextWrapper
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());

        // path to directory
        statusUploadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Statusupload");
        if (!statusUploadDir.exists()) {
            statusUploadDir.mkdirs();
        }

        // Create new path to store image
        File path = new File(statusUploadDir,"UniqueFileName"+i+".jpg");

        // Output stream
        OutputStream output = null;

        // An IOException is only printed; the method still returns a Uri if a file exists at the
        // path.
        try {
            // Initialize the output stream with path
            output = new FileOutputStream(path);

            // Compress the bitmap with JPEG format and 100% quality
            bitmap.compress( Bitmap.CompressFormat.JPEG,100,output);

            // Flush the output stream
            output.flush();

            // Close the output stream
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Return the saved image uri
        return path.exists() ? Uri.parse(path.getAbsolutePath()) : null;
    }
    /**
     * Stays null until saveImageToInternalStorage runs once.
     */
    File statusUploadDir;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap!=null)
        {
            bitmap.recycle();
            bitmap = null;
        }
        Glide.with(this.getApplicationContext()).pauseRequests();
    }

    /**
     * The four Facebook banner callbacks are required by AdListener and do nothing here.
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
