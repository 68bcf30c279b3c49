/*
 * Collects a user name, mobile number and password from a form and sends them, with an IMEI read
 * from preferences, to the ForgotPassword endpoint through ApiHandler. A request goes out only
 * after local checks pass in ForgotApicall and only while a network is connected; LL_progress
 * stays visible until the callback fires. On a body status of 200 the returned user id is saved
 * under the "id" preference and the screen is replaced by ResetScreen_Activity. Every other
 * outcome is shown in an alert dialog.
 */
package com.lanvedor.earn.status.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.earn.status.Model.ForgotPassword.MmofForgotExample;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassActivity extends AppCompatActivity implements View.OnClickListener {
    EditText ed_forgotpwd_mobile, ed_forgotpwd_email, ed_forgotpwd_name, ed_forgotpwd_password;
    Button btn_forgotpwd_submit;
    public String token = "";
    public String imei_id = "";
    ProgressDialog pd;
    LinearLayout LL_progress;
    Constants mConstants = new Constants();
    TelephonyManager telephonyManager;

    /**
     * All three checks must hold: there is active network info, the network is available, and it
     * is connected. A null active network gives false without reaching the later calls.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()
                && manager.getActiveNetworkInfo().isConnected();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        // Applies status bar styling through the Constants helper, using this activity's window.
        mConstants.getstatusbar(getWindow());

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        init();
    }

    /**
     * Binds the form fields and routes the submit button's clicks to this activity's onClick.
     */
    private void init() {
        LL_progress = (LinearLayout) findViewById(R.id.LL_progress);
        ed_forgotpwd_name = findViewById(R.id.ed_forgotpwd_name);
        ed_forgotpwd_mobile = findViewById(R.id.ed_forgotpwd_mobile);
        ed_forgotpwd_password = findViewById(R.id.ed_forgotpwd_password);
        btn_forgotpwd_submit = findViewById(R.id.btn_forgotpwd_submit);
        btn_forgotpwd_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forgotpwd_submit:
                ForgotApicall();
                break;
        }

    }

    /**
     * Runs the local checks in order: name first, then mobile. The mobile check only tests length,
     * from 1 to 10 characters after trimming. For example, "98765" passes, an 11-digit number
     * fails, and non-digits are not rejected. The password is not checked, so an empty one is sent
     * as is.
     */
    private void ForgotApicall() {
        String mobile = ed_forgotpwd_mobile.getText().toString().trim();
        String password = ed_forgotpwd_password.getText().toString().trim();
        // The IMEI is not read from the device here; it comes from the "imei_no" preference, which
        // defaults to an empty string.
        String imei = PreferenceHelper.getString("imei_no", "");
        String name = ed_forgotpwd_name.getText().toString().trim();
        if (name.length() > 0) {
            if (mobile.length() > 0 && mobile.length() <= 10) {
                forgotPassword(mobile, imei, password, name);
            } else {
                Toast.makeText(getApplicationContext(), "Enter valid mobile number", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Enter User Name", Toast.LENGTH_SHORT).show();
        }
    }

    private void forgotPassword(final String mobile, String imei, String password, String name) {
        // When no network is connected, the method returns without showing a message and without
        // showing the progress view.
        if (isInternetAvailable(this)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<MmofForgotExample> call = ApiHandler.getApiService("https://backend.example/p1/status/api/")
                    .ForgotPassword(passParams(mobile, imei, password, name));
            call.enqueue(new Callback<MmofForgotExample>() {
                @Override
                public void onResponse(Call<MmofForgotExample> call, final Response<MmofForgotExample> response) {
                    Log.e("ForgotpwdResponse :", "" + response.message());
                    LL_progress.setVisibility(View.GONE);
                    // Success needs two checks to pass: the HTTP code must be 200, and the status
                    // field inside the parsed body must also be 200.
                    if (response.code() == 200) {
                        Log.e("ForgotpwdResponse", "" + response.body());
                        if (response.body().getStatus() == 200) {
                            // The user id is saved as a string. finish() then takes this screen
                            // off the back stack, so pressing back from the reset screen does not
                            // return here.
                            PreferenceHelper.putString("id", "" + response.body().getData().getUserId());
                            Log.e("response", "" + response.body());
                            Intent intent = new Intent(ForgotPassActivity.this, ResetScreen_Activity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Log.e("response", "" + response.body());
                            AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassActivity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    } else {
                        // A non-200 HTTP code shows the HTTP status message instead of a body
                        // message.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassActivity.this);
                        builder.setMessage(response.message());
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<MmofForgotExample> call, Throwable throwable) {
                    // Transport failures, such as no connection or a parse error, hide the
                    // progress view and show the exception message.
                    LL_progress.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassActivity.this);
                    builder.setMessage(throwable.getMessage());
                    builder.show();
                }
            });
        }
    }

    /**
     * Builds the form fields sent with ForgotPassword. The password entered on this screen is sent
     * under the key "last_password".
     */
    private Map<String, String> passParams(String mobile, String imei, String password, String name) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile_no", mobile);
        params.put("last_password", password);
        params.put("imei_no", imei);
        params.put("name", name);
        return params;
    }
}
