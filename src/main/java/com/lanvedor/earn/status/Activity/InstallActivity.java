/*
 * Credits the user for an app installed after tapping a banner ad, by finding the newest installed
 * APK and reporting its package to the server. onCreate builds the banner, shows the stored click
 * counters, and starts GetTandC, which saves ad ids and settings to preferences. The ad listener
 * shares state through fields. onAdOpened records the open time in time, and onAdClosed runs
 * getlastappinstalled. That method picks the app whose APK file was modified last. If it changed
 * within 10 minutes after the open time, GetInstallapp sends its package name, then updates the
 * counters, balance and preferences, and leaves once today's count reaches the total.
 */
package com.lanvedor.earn.status.Activity;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanvedor.earn.status.Model.InstallTask.Mmof_GoogleApp_Example;
import com.lanvedor.earn.status.Model.TandC.SettingExample;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallActivity extends AppCompatActivity {

    LinearLayout linearLayout,LL_progress,linearLayout1;
    AdView mAdView,mAdView1;
    TextView txt_balance,txt_successInstall,txt_totalinstall,txt_pendingInstall,todaysoffer;
    int total,success,pending;
    ImageView img_back;
    Constants mConstants=new Constants();
    /**
     * Minutes from the ad-open time to the newest APK's modification time, recomputed on each
     * scan.
     */
    long minutes = 0;
    /**
     * Epoch milliseconds when the ad was opened; 0 until onAdOpened runs.
     */
    long time = 0;
    String appName,latestpackageName;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        mConstants.getstatusbar(getWindow());
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The unit id is read before GetTandC's asynchronous response stores a fresh "banner"
        // value, so it uses whatever an earlier run saved.
        mAdView.setAdUnitId(PreferenceHelper.getString("banner",""));
        txt_successInstall=findViewById(R.id.txt_successInstall);
        txt_totalinstall=findViewById(R.id.txt_totalinstall);
        txt_pendingInstall=findViewById(R.id.txt_pendingInstall);
        LL_progress=findViewById(R.id.LL_progress);
        todaysoffer=findViewById(R.id.todaysoffer);
        linearLayout=findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        txt_balance=findViewById(R.id.txt_balance);
        img_back=findViewById(R.id.img_back);
        // Asynchronous; its results only reach preferences and do not change this screen.
        GetTandC();
        txt_totalinstall.setText(PreferenceHelper.getString("total_click",""));
        txt_successInstall.setText(PreferenceHelper.getString("today_click",""));
        // Both stored counts must be integer strings for these parses, e.g. total "10" and today
        // "4" leave 6 pending.
        total = Integer.parseInt(PreferenceHelper.getString("total_click",""));
        success = Integer.parseInt(PreferenceHelper.getString("today_click",""));
        pending = total-success;
        txt_pendingInstall.setText((String.valueOf(pending)));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {

                // Records the click time that getlastappinstalled compares install times against.
                Calendar calendar = Calendar.getInstance();
                time = calendar.getTimeInMillis();
                Log.e("Time Class "," Time value in millisecinds "+time);

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
               // Closing the ad, for example on return from the store, triggers the check for a
               // new install.
               getlastappinstalled();
            }
        });

        txt_balance.setText(PreferenceHelper.getString("balance",""));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    private void getlastappinstalled() {
        // Starting at 0 means any APK with a positive modification time replaces the current
        // candidate.
        long lastInstalledTime = 0;
        List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        latestpackageName=null;
        appName =null;
        // the most recently modified APK is taken as the newest install
        for (ApplicationInfo item : packages) {
            String dir = item.sourceDir;
            File file = new File(dir);
            long lastUpdatetime = file.lastModified();
            if (lastUpdatetime > lastInstalledTime) {
                lastInstalledTime = lastUpdatetime;
                latestpackageName = item.packageName;
                Log.d("Last",latestpackageName);
                appName = item.loadLabel(getPackageManager()).toString();
                // Updated only when a newer APK is found, so after the loop it belongs to the
                // newest one. A file modified before the click gives a negative value.
                minutes = TimeUnit.MILLISECONDS.toMinutes(lastUpdatetime-time);
                Log.d("minits",""+minutes);
            }
        }
        // Both tests are needed because a pre-click APK also has minutes ≤ 10 when negative. For
        // example, an APK modified 360000 ms after opening gives 6 minutes and is reported, while
        // 900000 ms gives 15 and shows the toast.
        if ( ( minutes <= 10 ) && (time < lastInstalledTime)){
            GetInstallapp();
        }else {
            Toast.makeText(this, "New Application Not Found", Toast.LENGTH_SHORT).show();
        }
    }
    private Map<String, String> passParameterInstall() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id",PreferenceHelper.getString("id",""));
        param.put("click_status","1");
        param.put("wifi_status","1");
        // Holds the package found by getlastappinstalled, which must run first.
        param.put("package_name",latestpackageName);
        Log.e("Map", param.toString());
        return param;
    }
    private void GetInstallapp() {
        if (LoginActivity.isInternetAvailable(this)){
            // Indeterminate and not cancelable, so the screen is blocked until a callback
            // dismisses it.
            pd = ProgressDialog.show(InstallActivity.this,null,"Please Wait!!",true,false);
            ApiHandler.getApiService("https://api.example/p1/status/api/").getAppinstall(passParameterInstall()).enqueue(new Callback<Mmof_GoogleApp_Example>() {
                @Override
                public void onResponse(Call<Mmof_GoogleApp_Example> call, Response<Mmof_GoogleApp_Example> response) {
                    Log.e("Response :",""+response.message());
                    pd.dismiss();
                    if (response.code()== 200) {
                        if (response.body().getStatus().equals("success")) {
                            final String message = response.body().getMessage();
                            final SweetAlertDialog pDialog = new SweetAlertDialog(InstallActivity.this, SweetAlertDialog.SUCCESS_TYPE);

                            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                            pDialog.setTitleText(message);
                            pDialog.setCancelable(false);
                            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    onBackPressed();
                                }
                            });
                            pDialog.show();
                            // The total arrives as a string and is parsed, while today's count is
                            // numeric, so the pending math is total minus today.
                            txt_totalinstall.setText(response.body().getTotalClick());
                            txt_successInstall.setText(String.valueOf(response.body().getTodayClick()));
                            total = Integer.parseInt(response.body().getTotalClick());
                            success = response.body().getTodayClick();
                            pending = total - success;
                            txt_pendingInstall.setText((String.valueOf(pending)));
                            PreferenceHelper.putString("balance", response.body().getBalance());
                            PreferenceHelper.putString("total_click", response.body().getTotalClick());
                            PreferenceHelper.putString("today_click", response.body().getTodayClick().toString());
                            PreferenceHelper.putString("isadclickenable", response.body().getIsAdsclickEnable().toString());
                            // Compares the freshly stored strings; when today's count equals the
                            // total, the quota is done and the screen closes at once.
                            if (PreferenceHelper.getString("total_click","").equals(PreferenceHelper.getString("today_click",""))){
                                onBackPressed();
                            }
                        }else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    InstallActivity.this);
                            alert.setMessage(
                                    response.body().getMessage());
                            alert.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mmof_GoogleApp_Example> call, Throwable t) {
                    // Any transport failure shows the quota-finished message and then leaves the
                    // screen.
                    pd.dismiss();
                    AlertDialog.Builder alert = new AlertDialog.Builder(
                            InstallActivity.this);
                    alert.setMessage(
                            "Your today's App Install quota is finished.Please wait upto next day.");
                    alert.show();
                    onBackPressed();
                    Log.d("errormsg",""+t.getMessage());
                }
            });
        }else {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    this);
            alert.setMessage(
                    "Check your Internet Connectivity");
            alert.show();
        }
    }
    private void GetTandC() {

        // Uses Register_Activity's connectivity check rather than LoginActivity's.
        if (Register_Activity.isInternetAvailable(this)){
            LL_progress.setVisibility(View.VISIBLE);
            ApiHandler.getApiService("https://api.example/p1/status/api/").TandC("").enqueue(new Callback<SettingExample>() {
                @Override
                public void onResponse(Call<SettingExample> call, Response<SettingExample> response) {
                    Log.e("TermsResponse :",""+response.message());
                    LL_progress.setVisibility(View.GONE);
                    if (response.code()== 200){
                        // Stores the ad unit ids, ad type and referral points that this and other
                        // screens later read from preferences, e.g. "banner" for the next banner.
                        PreferenceHelper.putString("banner",response.body().getData().getAdsList().getBanner());
                        PreferenceHelper.putString("full",response.body().getData().getAdsList().getFullScreen());
                        PreferenceHelper.putString("video_banner",response.body().getData().getAdsList().getVideo());
                        PreferenceHelper.putString("ads_sdk_id",response.body().getData().getAdsList().getSdkId());
                        PreferenceHelper.putString("app_ads",response.body().getData().getAppAdsType());
                        PreferenceHelper.putString("referral_point",response.body().getData().getReferralPoint());
                    }else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                InstallActivity.this);
                        alert.setMessage(
                                "Error");
                        alert.show();
                    }
                }

                @Override
                public void onFailure(Call<SettingExample> call, Throwable t) {
                    // A failed settings request only hides the progress bar; the stored values
                    // stay as they were.
                    LL_progress.setVisibility(View.GONE);
                }
            });
        }else {
            LL_progress.setVisibility(View.GONE);
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    this);
            alert.setMessage(
                    "Check your Internet Connectivity");
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
