/*
 * Shows the signed-in user's profile and lets them change the profile picture. On creation it
 * fetches a server record holding the user's profile and copies each non-null field into
 * PreferenceHelper. It then loads the picture and, only after that, attaches a two-page tab pager
 * of personal and other details. Tapping the picture opens the gallery when storage access is
 * granted; the chosen image is previewed, wrapped as a multipart part kept in a field, and
 * uploaded with the user id, after which the activity restarts itself to refetch. A shared
 * progress dialog is shown around each network call and hidden in its callbacks.
 */
package com.lanvedor.earn.status.Activity.New_UI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Fragments.New_UI.Other_Details_Fragment;
import com.lanvedor.earn.status.Fragments.New_UI.Personal_Details_Fragment;
import com.lanvedor.earn.status.Model.Profile.UpdateProfile.UP_Example;
import com.lanvedor.earn.status.Model.walletinfo.WalletSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile_Activity extends AppCompatActivity {

    /**
     * Held in static fields, so they point at the views of the most recently created instance of
     * this activity.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Page count returned by MyProfileAdapter.getCount; getItem and getPageTitle handle only
     * positions 0 and 1, so this must stay 2 unless cases are added there too.
     */
    public static int int_items = 2;
    /**
     * Request code for the gallery pick; onActivityResult acts only on results carrying this code.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView img_profile;
    LinearLayout LL_progress;
    ImageView img_save;
    /**
     * Progress dialog for network calls; both API methods show it before enqueueing and hide it in
     * onResponse and onFailure.
     */
    Dialog Ddialog;
    /**
     * Image picked in onActivityResult and waiting to be uploaded; Update_Profile__Api does
     * nothing while it is null and resets it to null after a successful upload.
     */
    MultipartBody.Part part = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws; the action
        // bar is then hidden straight away.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_profile_);
        getSupportActionBar().hide();

        img_profile = findViewById(R.id.img_profile);
        LL_progress = findViewById(R.id.LL_progress);
        img_save = findViewById(R.id.img_save);

        //Progress Dialog
        LayoutInflater linf = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View inflator = linf.inflate(R.layout.cust_alert_dialog_, null);

        Ddialog = new Dialog(Profile_Activity.this);
        Ddialog.setContentView(inflator);
        Ddialog.setCancelable(true);
        Ddialog.setCanceledOnTouchOutside(true);
        // The last call wins: with cancelable false the dialog ignores both the back key and
        // outside touches, so only the API callbacks dismiss it.
        Ddialog.setCancelable(false);

        // The pager gets no adapter here; it is filled only after this request succeeds, so the
        // tabs stay empty when offline or on any error.
        GetWalletApi();

        //TabLayout
        tabLayout = findViewById(R.id.Profile_tabs);
        viewPager = findViewById(R.id.Profile_Pager);

        // The save icon sends nothing to the server; it just leaves through onBackPressed to the
        // home screen.
        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without any storage permission, send the user to the app settings screen
                if ((ContextCompat.checkSelfPermission(Profile_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(Profile_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                    // Either storage permission is enough to open the system gallery; the pick
                    // comes back to onActivityResult under RESULT_LOAD_IMAGE.
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                }
                else {
                    // No runtime permission request is made; the app details settings page for
                    // this package opens so the user can grant access by hand.
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", Profile_Activity.this.getPackageName(), null));
                    startActivity(i);
                }
            }
        });

    }

    private void GetWalletApi() {
        if (LoginActivity.isInternetAvailable(Profile_Activity.this)) {
            Ddialog.show();
            // Fetches the record for the user id stored under "id" in PreferenceHelper, or an
            // empty string if none is stored.
            Call<WalletSetting> call = ApiHandler.getApiService("https://statusapp.example/p1/status/api/")
                    .GetWallet(PreferenceHelper.getString("id",""));
            call.enqueue(new Callback<WalletSetting>() {
                @Override
                public void onResponse(@NonNull Call<WalletSetting> call, @NonNull Response<WalletSetting> response) {

                    Log.e("WalletResponse :", response.message() + "");
                    Ddialog.hide();
                    // Two checks: the HTTP status must be 200, and the status field inside the
                    // body must also be 200; the body's own message is shown when only the second
                    // check fails.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {

                            // Each profile field is copied into PreferenceHelper under its
                            // Constants key only when non-null, so a null from the server leaves
                            // the previously stored value in place rather than clearing it.
                            if (response.body().getData().getProfle().getName() != null) {
                                PreferenceHelper.putString(Constants.user_name, response.body().getData().getProfle().getName().toString());
                            }
                            if (response.body().getData().getProfle().getLname() != null) {
                                PreferenceHelper.putString(Constants.user_lname, response.body().getData().getProfle().getLname().toString());
                            }
                            if (response.body().getData().getProfle().getEmail() != null) {
                                PreferenceHelper.putString(Constants.user_email, response.body().getData().getProfle().getEmail().toString());
                            }
                            if (response.body().getData().getProfle().getMobileNo() != null) {
                                PreferenceHelper.putString(Constants.user_mobileNo, response.body().getData().getProfle().getMobileNo().toString());
                            }
                            if (response.body().getData().getProfle().getDateOfBirth() != null) {
                                PreferenceHelper.putString(Constants.user_dob, response.body().getData().getProfle().getDateOfBirth().toString());
                            }
                            if (response.body().getData().getProfle().getGender() != null) {
                                PreferenceHelper.putString(Constants.user_gender, response.body().getData().getProfle().getGender().toString());
                            }
                            if (response.body().getData().getProfle().getAddress1() != null) {
                                PreferenceHelper.putString(Constants.user_address1, response.body().getData().getProfle().getAddress1().toString());
                            }
                            if (response.body().getData().getProfle().getAddress2() != null) {
                                PreferenceHelper.putString(Constants.user_address2, response.body().getData().getProfle().getAddress2().toString());
                            }
                            if (response.body().getData().getProfle().getCountryId() != null) {
                                PreferenceHelper.putString(Constants.user_country_id, response.body().getData().getProfle().getCountryId().toString());
                            }
                            if (response.body().getData().getProfle().getStateId() != null) {
                                PreferenceHelper.putString(Constants.user_state_id, response.body().getData().getProfle().getStateId().toString());
                            }
                            if (response.body().getData().getProfle().getCityId() != null) {
                                PreferenceHelper.putString(Constants.user_city_id, response.body().getData().getProfle().getCityId().toString());
                            }
                            if (response.body().getData().getProfle().getPincode() != null) {
                                PreferenceHelper.putString(Constants.user_pincode, response.body().getData().getProfle().getPincode().toString());
                            }
                            if (response.body().getData().getProfle().getOccupation() != null) {
                                PreferenceHelper.putString(Constants.user_occupation, response.body().getData().getProfle().getOccupation().toString());
                            }
                            if (response.body().getData().getProfle().getInterest() != null) {
                                PreferenceHelper.putString(Constants.user_interest, response.body().getData().getProfle().getInterest().toString());
                            }
                            if (response.body().getData().getProfle().getIncome() != null) {
                                PreferenceHelper.putString(Constants.user_income, response.body().getData().getProfle().getIncome().toString());
                            }
                            if (response.body().getData().getProfle().getRelationshipStatus() != null) {
                                PreferenceHelper.putString(Constants.user_relation_status, response.body().getData().getProfle().getRelationshipStatus().toString());
                            }
                            if (response.body().getData().getProfle().getEducation() != null) {
                                PreferenceHelper.putString(Constants.user_education, response.body().getData().getProfle().getEducation().toString());
                            }
                            if (response.body().getData().getProfle().getFamilyMembers() != null) {
                                PreferenceHelper.putString(Constants.user_family_Member, response.body().getData().getProfle().getFamilyMembers().toString());
                            }
                            if (response.body().getData().getProfle().getReligion() != null) {
                                PreferenceHelper.putString(Constants.user_religion, response.body().getData().getProfle().getReligion().toString());
                            }
                            // The picture URL is stored and loaded only when non-empty; Glide
                            // shows the logo while loading and again if loading fails.
                            if (response.body().getData().getProfle().getProfileImage() != null && !response.body().getData().getProfle().getProfileImage().equals("")) {
                                PreferenceHelper.putString(Constants.user_ProfileImage, response.body().getData().getProfle().getProfileImage().toString());

                                Glide.with(Profile_Activity.this)
                                        .load(response.body().getData().getProfle().getProfileImage())
                                        .apply(new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo))
                                        .into(img_profile);

                            }

                            // The adapter is created only here, after the preferences above are
                            // written; each successful fetch builds a new one.
                            viewPager.setAdapter(new MyProfileAdapter(getSupportFragmentManager()));

                            // setupWithViewPager is posted to the tab layout's message queue, so
                            // it runs after this callback returns rather than immediately.
                            tabLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    tabLayout.setupWithViewPager(viewPager);
                                }
                            });

                            System.out.println("PrefData = " + PreferenceHelper.getString(Constants.user_name, response.body().getData().getProfle().getName()));
                        } else {
                            AlertDialog.Builder alertbox = new AlertDialog.Builder(Profile_Activity.this);
                            alertbox.setMessage(response.body().getMessage());
                            alertbox.show();
                        }
                    } else {
                        // Any HTTP code other than 200 gets the same generic message, without the
                        // error body being read.
                        AlertDialog.Builder alertbox = new AlertDialog.Builder(Profile_Activity.this);
                        alertbox.setMessage("Internal Server Error....");
                        alertbox.show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<WalletSetting> call, @NonNull Throwable t) {
                    // A failed call only hides the dialog; no message is shown and the pager stays
                    // without an adapter.
                    Ddialog.hide();
                }
            });
        } else {
            AlertDialog.Builder alertbox = new AlertDialog.Builder(Profile_Activity.this);
            alertbox.setMessage("Check your Internet Connectivity");
            alertbox.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, or results without data, are ignored, leaving the current picture and
        // part unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();

            // Asks the media provider for its file path column; the cursor's first row gives the
            // path when the provider offers one.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            String picturePath = null;
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
            System.out.println("picturepath " + picturePath);
            // A provider may give no file path (as recent Android versions do): the image is then read through its URI
            File file = new File(picturePath != null ? picturePath : selectedImage.getLastPathSegment());
            RequestBody requestBody;
            if (picturePath != null) {
                // With a real path, OkHttp reads the file itself when the request is sent.
                requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            } else {
                try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                    // Otherwise the whole image is read into memory up front and
                    // try-with-resources closes the stream; a read error abandons the pick before
                    // part is set.
                    requestBody = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            // The server receives the image under the form field image_file, with the file's name
            // as the filename.
            part = MultipartBody.Part.createFormData("image_file", file.getName(), requestBody);

            Bitmap bitmap = null;
            try {
                // The preview is decoded apart from the upload body; if decoding throws, bitmap
                // stays null and the view shows no image.
                bitmap = getBitmapFromUri(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
            }

            img_profile.setVisibility(View.VISIBLE);
            img_profile.setImageBitmap(bitmap);

            // The preview appears before the upload starts and stays on screen whatever the
            // upload's outcome until the activity is recreated.
            Update_Profile__Api(part);
        }
    }


    private void Update_Profile__Api(MultipartBody.Part part) {
        // The guard checks the field, not the parameter; both hold the same part when called from
        // onActivityResult. Offline, nothing happens and no message is shown.
        if (LoginActivity.isInternetAvailable(Profile_Activity.this) && this.part != null) {
            Ddialog.show();
            final Call<UP_Example> call = ApiHandler.getApiService("https://statusapp.example/p1/status/api/")
                    .Update_Profile_image(part, Params());
            call.enqueue(new Callback<UP_Example>() {
                @Override
                public void onResponse(@NonNull Call<UP_Example> call, @NonNull Response<UP_Example> response) {
                    System.out.println("egtpro_detailsResponse " + response);
                    Ddialog.hide();
                    if (response.code() == 200) {
                        // On success the part is cleared, and the activity starts a new instance
                        // of itself and finishes, so the new instance refetches the profile and
                        // picture through GetWalletApi.
                        if (response.body().getStatus() == 200) {
                            Profile_Activity.this.part = null;
                            Toast.makeText(Profile_Activity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(Profile_Activity.this, Profile_Activity.class);
                            startActivity(intent);

                            Profile_Activity.this.finish();

                        } else {
                            // This branch uses the platform AlertDialog rather than the AppCompat
                            // one used in GetWalletApi; a non-200 HTTP code reaches neither branch
                            // and shows nothing.
                            android.app.AlertDialog.Builder alertbox = new android.app.AlertDialog.Builder(Profile_Activity.this);
                            alertbox.setMessage("Error");
                            alertbox.show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UP_Example> call, @NonNull Throwable t) {
                    Ddialog.hide();
                    // The part stays set after a failure; the next pick replaces it.
                    System.out.println("productDetailsError " + t.getMessage());
                }
            });
        }
    }

    /**
     * Builds the text fields sent with the image: only user_id, read from the same "id" preference
     * GetWalletApi uses, empty when absent.
     */
    private Map<String, String> Params() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", PreferenceHelper.getString("id", ""));
        return params;
    }

    /**
     * Decodes the full image through a read-only file descriptor from the content resolver, so it
     * works for content URIs that have no file path; the descriptor is closed after decoding.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        return image;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Profile_Activity.this, Home_Activity.class);
        startActivity(intent);

        finish();
    }

    /**
     * Static nested class, so it holds no reference to the activity; it reads the page count from
     * the static int_items.
     */
    static class MyProfileAdapter extends FragmentPagerAdapter {
        public MyProfileAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles follow the "Langid" preference: Gujarati for "gu", Hindi for "hi", and
            // English for anything else, including an unset value.
            switch (position) {
                case 0:
                    if (PreferenceHelper.getString("Langid", "").equals("gu")) {
                        return "અંગત વિગતો";
                    } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
                        return "व्यक्तिगत विवरण";
                    } else {
                        return "Personal Details";
                    }

                case 1:
                    if (PreferenceHelper.getString("Langid", "").equals("gu")) {
                        return "અન્ય વિગતો";
                    } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
                        return "अन्य जानकारी";
                    } else {
                        return "Other Details";
                    }

            }
            // Reached only for positions other than 0 and 1.
            return null;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment; FragmentPagerAdapter keeps pages it has already
            // created in the fragment manager and reuses them instead of asking again.
            switch (position) {
                case 0:
                    return new Personal_Details_Fragment();
                case 1:
                    return new Other_Details_Fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Returns the shared static count; see int_items.
            return int_items;
        }
    }
}
