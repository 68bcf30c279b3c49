/*
 * Sets a new password. ResetApicall checks the two fields, ResetPassword checks connectivity and
 * sends the request, and passParams builds the body from the stored user id and the password. A
 * success toasts the server's message, opens LoginActivity and finishes this screen. A rejection
 * shows the message in a dialog and leaves the screen open.
 */
package com.lanvedor.earn.status.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.earn.status.Model.ResetPassword.Mmof_ResetPass_Example;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the user ForgotPassActivity found (pref "id"), then returns to the login
 * screen with the server's message.
 */
public class ResetScreen_Activity extends AppCompatActivity implements View.OnClickListener {
    EditText ed_reset_password, ed_reset_confirm_password;
    Button btn_reset_submit;
    LinearLayout LL_progress;
    /**
     * Used only to style the status bar in onCreate.
     */
    Constants mConstants = new Constants();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_screen_);
        mConstants.getstatusbar(getWindow());

        LL_progress = findViewById(R.id.LL_progress);
        ed_reset_password = findViewById(R.id.ed_reset_password);
        ed_reset_confirm_password = findViewById(R.id.ed_reset_confirm_password);
        btn_reset_submit = findViewById(R.id.btn_reset_submit);
        // The activity is its own click listener, and onClick dispatches on the view id.
        btn_reset_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_submit:
                ResetApicall();
                break;
        }
    }

    /**
     * Both fields are trimmed first, and the first failing check wins: empty, then shorter than 6,
     * then mismatch. For example, "  abc12 " trims to "abc12", which has length 5 and is rejected.
     * "abcdef" with confirmation "abcdeg" passes the length check but shows "Password not
     * matched". Only input that passes all three checks reaches ResetPassword.
     */
    private void ResetApicall() {
        String password = ed_reset_password.getText().toString().trim();
        String confirmPassword = ed_reset_confirm_password.getText().toString().trim();
        if (password.length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter password", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6) {
            Toast.makeText(getApplicationContext(), "Password minimum length is 6", Toast.LENGTH_SHORT).show();
        } else if (!confirmPassword.equals(password)) {
            Toast.makeText(getApplicationContext(), "Password not matched", Toast.LENGTH_SHORT).show();
        } else {
            ResetPassword(password);
        }
    }

    private void ResetPassword(String password) {
        // Offline, only the dialog appears: no request is sent and the progress overlay is never
        // shown.
        if (LoginActivity.isInternetAvailable(this)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<Mmof_ResetPass_Example> call = ApiHandler.getApiService("https://backend.example/p1/status/api/")
                    .ResetPassword(passParams(password));
            call.enqueue(new Callback<Mmof_ResetPass_Example>() {
                @Override
                public void onResponse(Call<Mmof_ResetPass_Example> call, Response<Mmof_ResetPass_Example> response) {
                    Log.e("ResetpwdResponse :", "" + response.message());
                    // The overlay is hidden before the result is checked. An HTTP code other than
                    // 200 does nothing else.
                    LL_progress.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        // Only body status 200 counts as success. finish() removes this screen, so
                        // back from the login screen does not return here.
                        if (response.body().getStatus() == 200) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ResetScreen_Activity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // The server's message is shown in a dialog without buttons, and the
                            // fields keep their text so the user can retry.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ResetScreen_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mmof_ResetPass_Example> call, Throwable throwable) {
                    // A network failure only hides the overlay; the user gets no message.
                    LL_progress.setVisibility(View.GONE);
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ResetScreen_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    private Map<String, String> passParams(String password) {
        Map<String, String> params = new HashMap<String, String>();
        // The id stored in "id", or an empty string when none is stored.
        params.put("user_id", PreferenceHelper.getString("id", ""));
        params.put("password", password);
        return params;
    }
}
