/*
 * Uploads one screenshot. The button opens a picker for any image. onActivityResult copies the
 * chosen image into the cache, wraps it as the multipart field "image_file", previews it and calls
 * UploadScreenshot. UploadScreenshot sends the part with the user_id from Params and shows the
 * server's message in a dialog.
 */
package com.lanvedor.earn.status.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.earn.status.Model.AddData_main;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user pick a screenshot from the gallery and uploads it for the logged-in user; the
 * server's answer is shown in a dialog.
 */
public class UploadScreenshots_Activity extends AppCompatActivity {

    /**
     * Request code that links the picker launch to its result in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView img_screenshot;
    Button btn_select;
    LinearLayout LL_progress;
    Constants mConstants = new Constants();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_screenshots_);
        mConstants.getstatusbar(getWindow());

        img_screenshot = findViewById(R.id.img_screenshot);
        btn_select = findViewById(R.id.btn_select);
        LL_progress = findViewById(R.id.LL_progress);

        btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("image/*");
                startActivityForResult(i, RESULT_LOAD_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or another request code leaves the screen unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();

            // The picked image is copied to the cache, so content and file URIs upload alike
            File file = new File(getCacheDir(), selectedImage.getLastPathSegment());
            try {
                // The cache file is named after the URI's last path segment, so a later pick with
                // the same segment overwrites the earlier copy.
                InputStream inputStream = getContentResolver().openInputStream(selectedImage);
                OutputStream outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int length;
                // Copies in chunks of up to 4096 bytes until read returns -1. For example, a
                // 10000-byte image is written as 4096, 4096 and 1808 bytes.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a read or write error, there is no preview, no upload and no message.
                return;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The server reads the file from the form field "image_file" under the cached file's
            // name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image_file", file.getName(), requestBody);

            // The preview uses the picked URI, not the cache copy, and appears before the upload
            // starts.
            img_screenshot.setVisibility(View.VISIBLE);
            img_screenshot.setImageURI(selectedImage);

            UploadScreenshot(part);
        }
    }

    private void UploadScreenshot(MultipartBody.Part part) {
        if (LoginActivity.isInternetAvailable(UploadScreenshots_Activity.this)) {
            LL_progress.setVisibility(View.VISIBLE);
            Call<AddData_main> call = ApiHandler.getApiService("https://statusapp.example/p1/status/api/")
                    .Uploadimage(part, Params());
            call.enqueue(new Callback<AddData_main>() {
                @Override
                public void onResponse(@NonNull Call<AddData_main> call, @NonNull Response<AddData_main> response) {
                    System.out.println("UploadScreenshotResponse " + response);
                    LL_progress.setVisibility(View.GONE);
                    // Any HTTP 200 shows the body's message, whatever the body status. Other codes
                    // only hide the overlay.
                    if (response.code() == 200) {
                        AlertDialog.Builder alertbox = new AlertDialog.Builder(UploadScreenshots_Activity.this);
                        alertbox.setMessage(response.body().getMessage());
                        alertbox.show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AddData_main> call, @NonNull Throwable t) {
                    // A failure is only logged; the user sees no message.
                    LL_progress.setVisibility(View.GONE);
                    System.out.println("UploadScreenshotError " + t.getMessage());
                }
            });
        } else {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(UploadScreenshots_Activity.this);
            alertbox.setMessage("Check your Internet Connectivity");
            alertbox.show();
        }
    }

    private Map<String, String> Params() {
        Map<String, String> params = new HashMap<>();
        // The only text field sent with the image is the stored user id, or an empty string.
        params.put("user_id", PreferenceHelper.getString("id", ""));
        return params;
    }
}
