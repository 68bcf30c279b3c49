/*
 * Runs the sign-up screen. It caches a Firebase instance token, asks for runtime permissions,
 * copies location text from Constants, and sends logged-in users straight to Home_Activity. init
 * binds the views, and GetTandC loads server settings that decide whether a refer code is
 * required. Register checks location permission, then RegisterUser validates the form.
 * Registration posts the map built by passParameter and, on success, writes the profile to
 * PreferenceHelper, marks the session logged in and opens Home_Activity. The referral flag and the
 * agree flag are shared state: callbacks set them and RegisterUser and passParameter read them.
 */
package com.lanvedor.earn.status.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Application.WatsappStatus_Earn;
import com.lanvedor.earn.status.Model.TandC.SettingExample;
import com.lanvedor.earn.status.Model.registration.RegistrationSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up activity that routes clicks from the login link, both buttons, the terms checkbox and
 * the terms text through the single onClick below.
 */
public class Register_Activity extends AppCompatActivity implements View.OnClickListener {

    EditText ed_register_refer_code, ed_registration_username, ed_register_mobile, ed_register_password, ed_register_confirm_password, ed_registration_email;
    Button btn_register, btn_skip;
    LinearLayout LL_login;
    CheckBox cb_register_terms_conditions;
    SessionManager sessionManager;
    public String token = "";
    Constants mConstants = new Constants();
    TelephonyManager telephonyManager;
    TextView txtTermandCond;
    /**
     * Server flag copied from the settings response; "enable" makes the refer code mandatory and
     * puts it in the request. It stays empty until GetTandC succeeds, so before that the code is
     * neither required nor sent.
     */
    String referral="";
    /**
     * Set by the terms checkbox handler; RegisterUser refuses to submit while this is false.
     */
    boolean agree = false;
    /**
     * Created fresh on each Registration call and dismissed from both Retrofit callbacks.
     */
    ProgressDialog pd = null;
    /**
     * Request code for the single location request, matched in onRequestPermissionsResult; the
     * four-permission request uses code 0 and is not matched there.
     */
    public static final int REQUEST_LOCATION = 1;
    LocationManager locationManager;
    List<Address> mAddresses;
    Geocoder mGeocoder;
    /**
     * These four location fields start empty and are overwritten once in onCreate from the
     * Constants statics, then sent with the registration.
     */
    String city = "";
    String state = "";
    String address = "";
    /**
     * Trimmed password from the last RegisterUser call, compared against the confirmation field.
     */
    String Password;
    String zipcode = "";
    /**
     * Refer code saved earlier under Constants.refer; GetTandC prefills the input with it.
     */
    String referCode = "";
    String sIMEI = "";
    String sDeviceName = "";
    /**
     * Refreshed from Constants.getIPAddress on every submit attempt and read by passParameter
     * through this field.
     */
    String sDeviceIp = "";

    /**
     * True only when an active network exists and reports both available and connected; a null
     * active network returns false without the other checks.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager ConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return ConnectivityManager.getActiveNetworkInfo() != null && ConnectivityManager.getActiveNetworkInfo().isAvailable() && ConnectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Null or empty input returns false; otherwise the whole text must match the platform email
     * pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_);
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        mConstants.getstatusbar(this.getWindow());
        sessionManager = new SessionManager(this);
        // Asynchronous; on failure it only logs and token stays empty. RegisterUser reads the
        // value back from the "gcm_id" preference, so a submit before completion sees whatever was
        // stored earlier.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("failed", "getInstanceId failed", task.getException());
                    return;
                }
                // Get new Instance ID token
                token = task.getResult().getToken();
                PreferenceHelper.putString("gcm_id", token);
            }
        });
        // Only asks for fine location; the location strings themselves come from Constants below.
        getLocation();
        init();
        // Also repeated in onResume so grants made in system settings are picked up.
        isStoragePermissionGranted();
        // Copied once, so later changes to the Constants statics do not reach this screen's
        // request.
        city = Constants.city;
        state = Constants.state;
        address = Constants.address;
        zipcode = Constants.postalCode;

        if (PreferenceHelper.contains(Constants.refer)) {
            referCode = PreferenceHelper.getString(Constants.refer, "");
        }
        // The redirect happens after init, so the settings request has already been sent even for
        // a logged-in user.
        if (sessionManager.isLoggedIn()) {
            Intent intent = new Intent(this, Home_Activity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Requests fine location when it is missing; when already granted it does nothing.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
        }
    }

    /**
     * Reacts only to the location request with exactly one result; on a grant it calls
     * getLocation, which then finds the permission held and returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }
        }
    }

    /**
     * Does nothing below Android M. On M and above, when all four permissions are granted it
     * records a device identifier in Permission_Activity.imei_id and the "imei_no" preference.
     */
    private void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(Register_Activity.this,
                    android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                // From Android Q the secure ANDROID_ID setting is used; older versions read the
                // telephony device id, which needs READ_PHONE_STATE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Permission_Activity.imei_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    Permission_Activity.imei_id = telephonyManager.getDeviceId();
                }

                PreferenceHelper.putString("imei_no", Permission_Activity.imei_id);
                getLocation();

            } else {
                // Requests all four only when the system wants no rationale for any of them, for
                // example on the first ask. If any one wants a rationale, nothing is requested
                // here.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                }
            }
        }
    }

    /**
     * GetTandC runs last because its callback writes to the refer code field, which must already
     * be bound.
     */
    private void init() {
        LL_login = (LinearLayout) findViewById(R.id.LL_login);
        ed_register_refer_code = (EditText) findViewById(R.id.ed_register_refer_code);
        ed_registration_username = (EditText) findViewById(R.id.ed_registration_username);
        ed_register_mobile = (EditText) findViewById(R.id.ed_register_mobile);
        ed_register_password = (EditText) findViewById(R.id.ed_register_password);
        ed_register_confirm_password = (EditText) findViewById(R.id.ed_register_confirm_password);
        txtTermandCond = (TextView) findViewById(R.id.txtTermandCond);
        btn_register = (Button) findViewById(R.id.btn_register);
        btn_skip = findViewById(R.id.btn_skip);
        cb_register_terms_conditions = findViewById(R.id.cb_register_terms_conditions);
        LL_login.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        cb_register_terms_conditions.setOnClickListener(this);
        txtTermandCond.setOnClickListener(this);

        // The device name is worked out once and cached; later launches read the stored value, and
        // only an empty value triggers recomputation.
        sDeviceName = PreferenceHelper.getString(Constants.device_name, "");
        if (sDeviceName.equals("")) {
            sDeviceName = SetInStatus_Activity.getDeviceName();
            PreferenceHelper.putString(Constants.device_name, sDeviceName);
        }
        System.out.println("devicenameRegister " + sDeviceName);

        GetTandC();
    }

    /**
     * Loads app settings from the server. On HTTP 200 the ad and referral-point preferences are
     * written before the body status is checked, so they are saved even when the body reports an
     * error.
     */
    private void GetTandC() {
        if (isInternetAvailable(this)) {
            ApiHandler.getApiService("https://api.example/p1/status/api/").TandC("").enqueue(new Callback<SettingExample>() {
                @Override
                public void onResponse(Call<SettingExample> call, Response<SettingExample> response) {
                    Log.e("TermsResponse :", "" + response.message());
                    if (response.code() == 200) {
                        PreferenceHelper.putString("banner", response.body().getData().getAdsList().getBanner());
                        PreferenceHelper.putString("full", response.body().getData().getAdsList().getFullScreen());
                        PreferenceHelper.putString("video_banner", response.body().getData().getAdsList().getVideo());
                        PreferenceHelper.putString("ads_sdk_id", response.body().getData().getAdsList().getSdkId());
                        PreferenceHelper.putString("app_ads", response.body().getData().getAppAdsType());
                        PreferenceHelper.putString("referral_point", response.body().getData().getReferralPoint());
                        if (response.body().getStatus() == 200) {
                            referral = response.body().getData().getIsReferCode();
                            System.out.println("referral " + referral);
                            // Both branches prefill a stored refer code; only the hint differs,
                            // marking the field optional when refer codes are not enabled.
                            if (referral.equals("enable")){
                                if (!referCode.equals("")) {
                                    ed_register_refer_code.setText(referCode);
                                } else {
                                    ed_register_refer_code.setHint("Enter refer code");
                                }
                            } else {
                                if (!referCode.equals("")) {
                                    ed_register_refer_code.setText(referCode);
                                } else {
                                    ed_register_refer_code.setHint("Enter refer code (Optional)");
                                }
                            }
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(Register_Activity.this);
                            alert.setMessage(response.body().getMessage());
                            alert.show();
                        }
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(Register_Activity.this);
                        alert.setMessage("Error");
                        alert.show();
                    }
                }

                // A failed call is ignored, leaving referral empty, so the refer code is then
                // optional and not sent.
                @Override
                public void onFailure(Call<SettingExample> call, Throwable t) {

                }
            });
        } else {
            // Without connectivity the settings are never requested and referral stays empty.
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Check your Internet Connectivity");
            alert.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.LL_login:
                startActivity(new Intent(Register_Activity.this, LoginActivity.class));
                finish();
                break;

            case R.id.btn_register:
                // Blocks only when both fine and coarse location are denied; the dialog's confirm
                // button opens this app's system settings page.
                if (ContextCompat.checkSelfPermission(Register_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Register_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    dialog.setTitleText("Please allow location permission for Register.");
                    dialog.setCancelable(false);
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    RegisterUser();
                }
                break;

            // Skip uses the same location gate, then goes to Home_Activity without creating an
            // account or setting the session.
            case R.id.btn_skip:
                if (ContextCompat.checkSelfPermission(Register_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Register_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                    dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    dialog.setTitleText("Please allow location permission for Register.");
                    dialog.setCancelable(false);
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    startActivity(new Intent(Register_Activity.this, Home_Activity.class));
                    finish();
                }
                break;
            // Keeps agree in step with the box. Tapping an unchecked box sets it true; tapping
            // again clears it, because agree was true.
            case R.id.cb_register_terms_conditions:
                if (agree) {
                    agree = false;
                } else {
                    boolean checked = ((CheckBox) view).isChecked();
                    if (checked) {
                        agree = true;
                    }
                }
                break;
            // The terms URL comes from the preference under Constants.terms; an empty value still
            // reaches openWebPage.
            case R.id.txtTermandCond:
                System.out.println("termsdata " + PreferenceHelper.getString(Constants.terms, ""));
                String terms = PreferenceHelper.getString(Constants.terms, "");
                System.out.println("tearms " + terms);
                openWebPage(terms);
                break;
        }

    }

    private void openWebPage(String url) {
        Uri webpage = Uri.parse(url);

        // If the url has no http or https prefix, add "http://" to it.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            webpage = Uri.parse("http://" + url);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Verify that the intent will resolve to an activity
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast. The order is:
     * refer code (when enabled), mobile, password, confirmation, username, then terms. A
     * 5-character mobile reports the mobile error even if every other field is empty.
     */
    private void RegisterUser() {
        String sUsername = ed_registration_username.getText().toString().trim();
        String sReferCode = ed_register_refer_code.getText().toString().trim();
        String sMobile = ed_register_mobile.getText().toString().trim();
        Password = ed_register_password.getText().toString().trim();
        String sConfirmPassword = ed_register_confirm_password.getText().toString().trim();
        String gcm_id = PreferenceHelper.getString("gcm_id", "");
        String imeiNo = PreferenceHelper.getString("imei_no", "");
        sDeviceIp = Constants.getIPAddress(true);

        if (referral.equals("enable")) {
            if (sReferCode.length() > 0) {
            } else {
                Toast.makeText(getApplicationContext(), "Please Enter Refercode", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Only the length is checked: exactly 10 characters after trimming, with no check on the
        // characters themselves.
        if (sMobile.length() != 10) {
            Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
            return;
        } else if (Password.length() > 0) {
            // Length above 5 means at least 6: "abcde" is rejected and "abcdef" passes. A
            // spaces-only entry trims to empty and hits "Enter password".
            if (Password.length() > 5) {
            } else {
                Toast.makeText(getApplicationContext(), "Password minimum length is 6", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!sConfirmPassword.equals(Password)) {
            Toast.makeText(getApplicationContext(), "Password not matched", Toast.LENGTH_SHORT).show();
            return;
        } else if (sUsername.length() > 0) {
        } else {
            Toast.makeText(getApplicationContext(), "Enter Username", Toast.LENGTH_SHORT).show();
            return;
        }
        if (agree == false) {
            Toast.makeText(getApplicationContext(), "Agree with our terms and Condition", Toast.LENGTH_SHORT).show();
            return;
        }
        // gcm_id and imeiNo are read from preferences because the token and device id are stored
        // asynchronously by the Firebase listener and the permission check.
        Registration(sUsername, sMobile, Password, imeiNo, gcm_id, sReferCode);
    }

    /**
     * Sends the registration only when online; offline, the method returns without any message.
     * The progress dialog cannot be cancelled, so the user waits for a callback.
     */
    private void Registration(String sUsername, String sMobile, String password, String imeiNo, String gcm_id, String sReferCode) {
        if (isInternetAvailable(this)) {

            pd = new ProgressDialog(this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.setMessage("Loading.........");
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
            pd.setIndeterminate(false);
            pd.show();

            ApiHandler.getApiService("https://api.example/p1/status/api/").Registration(passParameter(sUsername, sMobile, password, imeiNo, gcm_id, sReferCode, city, address, state, zipcode))
                    .enqueue(new Callback<RegistrationSetting>() {
                        @Override
                        public void onResponse(Call<RegistrationSetting> call, Response<RegistrationSetting> response) {

                            // Dismissal is skipped when the activity is finishing, which avoids
                            // touching a dialog whose window is going away.
                            if (!isFinishing()) {
                                if (pd != null) pd.dismiss();
                            }
                            Log.e("Response :", "" + response.message());
                            if (response.code() == 200) {

                                Log.e("response", "" + response.body());
                                // The HTTP status and the status inside the body are checked
                                // separately; only both equal to 200 count as success.
                                if (response.body().getStatus() == 200) {

                                    PreferenceHelper.putString("username", response.body().getData().getName());
                                    PreferenceHelper.putString("mobile_no", response.body().getData().getMobileNo());
                                    PreferenceHelper.putString("referral_code", response.body().getData().getReferralCode());
                                    PreferenceHelper.putString("transfer_number", "" + response.body().getData().getTransferMobileNo());
                                    PreferenceHelper.putString("my_pin", "" + response.body().getData().getMyPin());
                                    PreferenceHelper.putString("parent_id", "" + response.body().getData().getParentId());
                                    PreferenceHelper.putString("id", response.body().getData().getUserId());
                                    PreferenceHelper.putString("balance", response.body().getData().getBalance());
                                    // Several keys in this block are written twice with the same
                                    // response values; the later writes win.
                                    PreferenceHelper.putBoolean("Login", true);

                                    PreferenceHelper.putString("id", response.body().getData().getUserId());
                                    PreferenceHelper.putString("username", response.body().getData().getName());

                                    PreferenceHelper.putString("name", response.body().getData().getName());
                                    // imei_no is taken from Permission_Activity.imei_id, not from
                                    // the response, so it holds whatever
                                    // isStoragePermissionGranted last recorded.
                                    PreferenceHelper.putString("imei_no", Permission_Activity.imei_id);
                                    PreferenceHelper.putString("my_pin", "" + response.body().getData().getMyPin());
                                    PreferenceHelper.putString("parent_id", response.body().getData().getParentId().toString());
                                    PreferenceHelper.putString("referral_code", response.body().getData().getReferralCode());
                                    PreferenceHelper.putString("mobile_no", "" + response.body().getData().getMobileNo());
                                    PreferenceHelper.putString("balance", response.body().getData().getBalance());
                                    PreferenceHelper.putString("transfer_number", "" + response.body().getData().getTransferMobileNo());
                                    Log.e("response", "" + response.body());
                                    PreferenceHelper.putBoolean("Login", true);
                                    PreferenceHelper.putString("password", password);
                                    PreferenceHelper.putBoolean("boolean", true);
                                    // Marks the session so that onCreate's isLoggedIn check
                                    // redirects on later launches.
                                    sessionManager.setLogin(true);
                                    Intent intent = new Intent(Register_Activity.this, Home_Activity.class);
                                    startActivity(intent);
                                    finish();
                                    // The toast is shown after finish, which still works because a
                                    // toast is not tied to this activity's window.
                                    Toast.makeText(Register_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.e("response", "" + response.body());
                                    AlertDialog.Builder alert = new AlertDialog.Builder(Register_Activity.this);
                                    alert.setMessage(response.body().getMessage());
                                    alert.show();
                                }

                            } else {
                                Log.e("response", "" + response.body());
                                AlertDialog.Builder alert = new AlertDialog.Builder(Register_Activity.this);
                                // A non-200 reply usually has a null body in Retrofit, so this
                                // falls back to "Error".
                                alert.setMessage(response.body() != null ? response.body().getMessage() : "Error");
                                alert.show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RegistrationSetting> call, Throwable t) {
                            if (!isFinishing()) {
                                if (pd != null) pd.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * The location parameters shadow the fields of the same names; Registration passes those
     * fields in. Every value is put as a String, and referral_code is added only when refer codes
     * are enabled.
     */
    private Map<String, String> passParameter(String sUsername, String sMobile, String password, String imeiNo, String gcm_id, String sReferCode, String city, String address, String state, String zipcode) {
        Map<String, String> map = new HashMap<>();

        map.put("imei_no", imeiNo);
        map.put("device_model", sDeviceName);
        map.put("device_id", WatsappStatus_Earn.sDeviceId);
        map.put("device_ip", sDeviceIp);
        map.put("name", sUsername);
        map.put("mobile_no", sMobile);
        map.put("password", password);
        if (referral.equals("enable")){
            map.put("referral_code", sReferCode);
        }
        map.put("city", city);
        map.put("address", address);
        map.put("state", state);
        map.put("zipcode", zipcode);
        System.out.println("refercheck " + referral);
        // Fixed value sent with every registration.
        map.put("app_name", "WatsappStatus_Earn");

        // Only the keys are logged so the password stays out of the log
        Log.e("Map", map.keySet().toString());
        System.out.println("registerMap " + map.keySet().toString());

        return map;
    }

    /**
     * Rechecks permissions each time the screen returns, for example after the user changes grants
     * in the settings page opened by the permission dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isStoragePermissionGranted();
    }

    /**
     * Reads a Location extra, stores its coordinates as strings in the Splash_Screen statics, and
     * saves a derived address under "location".
     */
    private BroadcastReceiver mLocationUpdated = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any failure is swallowed; a missing extra gives a null location, whose access throws
            // here, and nothing is stored.
            try {
                Location location = intent.getParcelableExtra("lbm_event_location_update");
                Splash_Screen.latitude =  String.valueOf(location.getLatitude());
                Splash_Screen.longitude = String.valueOf(location.getLongitude());

                PreferenceHelper.putString("location", Constants.getLatLong2Address(Register_Activity.this));
                Log.d("location",Constants.getLatLong2Address(Register_Activity.this));
            } catch (Exception e) {

            }
        }
    };
}
