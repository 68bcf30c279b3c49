/*
 * Signs a user in against the status API and routes to the home screen; it also offers
 * registration, password reset and skipping login. onCreate requests a Firebase instance token,
 * saved as "gcm_id", and checks phone and storage permissions to get a device identifier, saved as
 * "imei_no". When SessionManager reports an existing login, it jumps straight to Home_Activity.
 * The login button reads the two fields, and LoginApi posts them through passParameter together
 * with the saved token and identifier. A successful reply stores the profile in PreferenceHelper
 * and marks the session before opening Home_Activity. Register and login stay blocked until
 * imei_id is set, and onResume repeats the permission check.
 */
package com.lanvedor.earn.status.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lanvedor.earn.status.Model.registration.RegistrationSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_login;
    LinearLayout btn_register;
    EditText ed_login_mobile_number,ed_login_password;
    TextView txt_resetpwd,txtskipLogin,txtSkipLogin,txt_skipLogin;
    TelephonyManager telephonyManager;
    /**
     * token is filled asynchronously by the Firebase listener. imei_id stays empty until the
     * permission check or the result handler sets it, and onClick uses that emptiness as its gate.
     */
    public String token="",imei_id="";
    Constants mConstants=new Constants();
    ImageView imageView;
    TextView textView2;
    LinearLayout LL_progress;
    ProgressDialog pd = null;
    /**
     * Holds the trimmed password of the latest attempt; only LoginUser writes it.
     */
    String Password = "";

    SessionManager sessionManager;

    /**
     * Static so other screens, such as InviteActivity, can call it. It returns true only when an
     * active network exists and reports itself both available and connected.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mConstants.getstatusbar(getWindow());
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        sessionManager = new SessionManager(LoginActivity.this);

        // The token arrives after onCreate returns, so a login started before then sends whatever
        // "gcm_id" was saved earlier, or the default.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("failed", "getInstanceId failed", task.getException());
                    // On failure the previous "gcm_id" preference is left unchanged.
                    return;
                }
                token = task.getResult().getToken();

                PreferenceHelper.putString("gcm_id", token);
            }
        });

        init();
        isStoragePermissionGranted();

        // This check runs after the token request and the permission check, so a returning user
        // still triggers both before leaving for Home_Activity.
        if(sessionManager.isLoggedIn())
        {
            startActivity(new Intent(LoginActivity.this,Home_Activity.class));
            finish();
        }
    }

    /**
     * Binds the views and registers this activity as the click listener for the four tappable
     * ones.
     */
    private void init() {
        LL_progress= (LinearLayout)findViewById(R.id.LL_progress);
        btn_register=findViewById(R.id.btn_register);
        txt_resetpwd=findViewById(R.id.txt_resetpwd);
        btn_login=findViewById(R.id.btn_login);
        txt_skipLogin=findViewById(R.id.txt_skipLogin);
        ed_login_mobile_number=findViewById(R.id.ed_login_mobile_number);
        ed_login_password=findViewById(R.id.ed_login_password);
        btn_register.setOnClickListener(this);
        txt_resetpwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        txt_skipLogin.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.btn_register:
                // An empty imei_id means no identifier was obtained. Instead of registering, the
                // app's system settings page opens along with a dialog asking for permissions, and
                // onResume rechecks when the user returns.
                if(imei_id.equals(""))
                {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setMessage("You need to allow permission for better performance");
                    alertDialogBuilder.show();
                }
                else
                {
                    startActivity(new Intent(LoginActivity.this,Register_Activity.class));
                }
                break;

                case R.id.txt_skipLogin:
                // Skipping stores "boolean" as false, the same key a successful login sets to
                // true. It then finishes, so back does not return here.
                PreferenceHelper.putBoolean("boolean",false);
                Intent i = new Intent(this,Home_Activity.class);
                startActivity(i);
                finish();
                break;

            case R.id.txt_resetpwd:
                startActivity(new Intent(LoginActivity.this,ForgotPassActivity.class));
                break;

            case R.id.btn_login:
                      // Same permission gate as registration: login proceeds only once an
                      // identifier is known.
                      if(imei_id.equals("")) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
               AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage("You need to allow permission for better performance");
                alertDialogBuilder.show();
            }else{
                LoginUser();
            }

                break;

        }
    }

    /**
     * Validates the fields before calling LoginApi. Both are trimmed, so input of only spaces is
     * rejected as empty. The password is passed as pwd_email and "1" as version_code.
     */
    private void LoginUser() {


        String mob_email = ed_login_mobile_number.getText().toString().trim();
        String pwd_email = ed_login_password.getText().toString().trim();
        Password = ed_login_password.getText().toString().trim();

        // These identifier values come from preferences rather than from fields, so the server
        // sees the saved "gcm_id" and "imei_no".
        String ref_id = PreferenceHelper.getString("gcm_id", "");
        String imei_no = PreferenceHelper.getString("imei_no", "");
        System.out.println("email " + mob_email);
        if (mob_email.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter valid Mobile Number/ Email Address", Toast.LENGTH_SHORT).show();
        } else if (pwd_email.length() <= 0) {
            Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
        } else {
            LoginApi(mob_email, "1", imei_no, ref_id, pwd_email
            );
        }

    }

    /**
     * Shows LL_progress while the call is in flight and hides it in both callbacks. When offline,
     * no request is made and a dialog is shown instead.
     */
    private void LoginApi(String mobile_no, String version_code, String imei_no, String ref, String pwd_email) {

        if (isInternetAvailable(LoginActivity.this)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<RegistrationSetting> call;
            call = ApiHandler.getApiService("https://status-api.example/p1/status/api/").Login(passParameter(mobile_no, version_code, imei_no, ref, pwd_email));
            call.enqueue(new Callback<RegistrationSetting>() {
                @Override
                public void onResponse(Call<RegistrationSetting> call, Response<RegistrationSetting> response) {
                    Log.e("Response :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);

                    // Success needs HTTP 200 and a body status of 200. An HTTP 200 reply with any
                    // other status shows the server's message; any other HTTP code shows the body
                    // message or the reason phrase.
                    if (response.code() == 200) {
                        Log.e("response", "" + String.valueOf(response.body()));
                        int statuscode;
                        statuscode = response.body().getStatus();

                            if (statuscode == 200) {

                                //parse user info here
                                PreferenceHelper.putString("Mobile_Number", ed_login_mobile_number.getText().toString());
                                // Mobile_Number and Login_Password keep the raw field text, while
                                // "password" gets the trimmed value. InviteActivity re-sends the
                                // first two to refresh the pin.
                                PreferenceHelper.putString("Login_Password", ed_login_password.getText().toString());
                                PreferenceHelper.putString("Version_code", "2");
                                // imei_id is non-empty here, because onClick only reaches
                                // LoginUser once it is set.
                                PreferenceHelper.putString("imei_no", imei_id);
                                PreferenceHelper.putString("username", response.body().getData().getName());
                                PreferenceHelper.putString("mobile_no", response.body().getData().getMobileNo());
                                PreferenceHelper.putString("referral_code", response.body().getData().getReferralCode());
                                PreferenceHelper.putString("my_pin", response.body().getData().getMyPin());
                                // Concatenating with "" turns whatever getParentId returns into a
                                // String, so a null is saved as the text "null".
                                PreferenceHelper.putString("parent_id", response.body().getData().getParentId()+"");
                                PreferenceHelper.putString(Constants.state, response.body().getData().getStatus());
                                PreferenceHelper.putString("id", response.body().getData().getUserId());
                                PreferenceHelper.putString("balance", response.body().getData().getBalance());

                                Log.d("DataNum", response.body().getData().getTransferMobileNo() + "   " );
                                // Same conversion: a null transfer number is saved as the text
                                // "null".
                                PreferenceHelper.putString("transfer_number", ""+response.body().getData().getTransferMobileNo());

                                PreferenceHelper.putBoolean("Login", true);
                                PreferenceHelper.putString("password", pwd_email);
                                PreferenceHelper.putBoolean("boolean", true);

                                // This flag is what onCreate checks on the next launch to skip the
                                // login screen.
                                sessionManager.setLogin(true);
                                Intent intent = new Intent(LoginActivity.this, Home_Activity.class);
                                startActivity(intent);
                                 // finish keeps back from returning to the login form.
                                 finish();
                            } else {
                                Log.e("response", "" + String.valueOf(response.body()));
                                String message = response.body().getMessage();
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE);
                                sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                                sweetAlertDialog.setTitleText(message);
                                // Not cancelable, so the dialog closes only through its confirm
                                // button, whose listener dismisses it.
                                sweetAlertDialog.setCancelable(false);
                                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();

                                    }
                                });
                                sweetAlertDialog.show();
                            }

                    } else {
                        // Error responses carry no parsed body
                        String message = response.body() != null ? response.body().getMessage() : response.message();
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        sweetAlertDialog.setTitleText(message);
                        sweetAlertDialog.setCancelable(false);
                        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                            }
                        });
                        sweetAlertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<RegistrationSetting> call, Throwable t) {
                    LL_progress.setVisibility(View.GONE);
                    Log.e("error", "" + t.getMessage());

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                    // Retrofit routes network errors, timeouts and body-conversion errors all to
                    // onFailure, so each of them shows this same fixed text.
                    sweetAlertDialog.setTitleText("This Mobile Number Is no Valid For This Device Else Password Not Valid");
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();

                        }
                    });
                    sweetAlertDialog.show();
                }
            });
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Check your Internet Connectivity");
            alertDialogBuilder.show();
        }
    }
    /**
     * Reads the device identifier once all three permissions are granted and saves it as
     * "imei_no". On versions below M the method does nothing, so imei_id keeps its current value.
     */
    @SuppressLint("HardwareIds")
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // From Q onward ordinary apps cannot read the telephony device id, so
                    // ANDROID_ID is used instead.
                    imei_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    imei_id = telephonyManager.getDeviceId();
                }

                System.out.println("imeiidtest " + imei_id);

                PreferenceHelper.putString("imei_no", imei_id);
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE") &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                // Requests all three permissions together under code 0, but only when no rationale
                // is due for any of them. If one needs a rationale, nothing is requested, and the
                // settings page opened from onClick is the remaining path.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);

            }
        }

    }
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 0 is handled. Only grantResults[0], the READ_PHONE_STATE result
        // because it heads the requested array, decides whether the identifier is read.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imei_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        imei_id = telephonyManager.getDeviceId();
                    }
                    PreferenceHelper.putString("imei_no", imei_id);
                }
            }
        }
    }

    /**
     * Uses the same key layout as InviteActivity's passParameter; version_code is only logged and
     * not sent. The device IP is also saved under Constants.DeviceIP.
     */
    private Map<String, String> passParameter(String mobile_no, String version_code, String imei_no, String ref_id, String pwd_email) {
        Map<String, String> map = new HashMap<>();

        String str_deviceIp = Constants.getIPAddress(true);
        PreferenceHelper.putString(Constants.DeviceIP, str_deviceIp);

        map.put("mobile_no", mobile_no);
        map.put("imei_no", imei_no);
        map.put("device_ip", str_deviceIp);
        map.put("device_id", ref_id);
        map.put("password", pwd_email);


        Log.d("mobile_no", mobile_no);
        Log.d("version_code", version_code);
        Log.d("imei_no", imei_no);
        Log.d("device_id", ref_id);
        Log.d("device_ip", str_deviceIp);


        return map;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task with the same
        // affinity, so back does not reveal an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running the check on every resume picks up permissions granted in the settings page
        // opened from onClick.
        isStoragePermissionGranted();
    }
}
