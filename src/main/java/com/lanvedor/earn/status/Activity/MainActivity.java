/*
 * Home screen that shows eleven menu tiles in a grid and sends each tap to another screen, usually
 * after an interstitial ad. onCreate picks the tile labels by the stored language and sets the
 * login or logout icon from the stored login flag. It then prepares ads from the "app_ads"
 * preference: either a Facebook interstitial in mInterstitialAd2, or the Google interstitial kept
 * in the static SetInStatus_Activity.mInterstitialAd, which other screens also replace. A tap
 * reaches ImageViewListClicked, which picks a target class and hands it to Getad. Getad shows a
 * loaded interstitial and opens the target when it closes, or opens the target at once.
 */
package com.lanvedor.earn.status.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.lanvedor.earn.status.Adapter.MainAdapter;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.RecyclerViewClickListener;
import com.lanvedor.earn.status.Utils.SessionManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class MainActivity extends AppCompatActivity implements RecyclerViewClickListener, AdListener {

    LinearLayout ll_FAQandMore, ll_ur_activity, ll_invite_friends, ll_ur_wallet, ll_my_friends, ll_help, linearLayout, ll_withdrawal, ll_withdrawal_history, ll_loveApp;
    SessionManager sessionManager;
    /**
     * Tile labels, filled in onCreate from one of three string arrays; entry i labels the tile
     * whose icon is imgLogo[i].
     */
    public String mMenus[] = null;
    /**
     * Tile icons in display order; the position ImageViewListClicked receives indexes this array
     * and mMenus, so reordering tiles means changing all three together.
     */
    public int imgLogo[] = {R.drawable.home_icon, R.drawable.ic_save, R.drawable.ic_file_upload, R.drawable.ic_upload_history, R.drawable.wallet_icon, R.drawable.redeem_icon, R.drawable.redeem_history_icon, R.drawable.faq_icon, R.drawable.friends_list_icon, R.drawable.help_icon, R.drawable.invite_icon};
    ImageView iv_logout, iv_login, iv_love;
    RelativeLayout ll_second;
    /**
     * Starts false and nothing in this class assigns it, so "loggedIn == flag" is true exactly
     * when the stored "boolean" preference is false or missing.
     */
    Boolean loggedIn = false;
    /**
     * Filled only for a logged-in user (see the block after the logout handler).
     */
    String Token, Imeiid, versioncode, mobile, password;
    private InterstitialAd mInterstitialAd2;
    /** The screen a tile opens once the Facebook interstitial shown before it is dismissed. */
    private Class<?> afterAd;
    private AdView mAdView2;
    ProgressDialog pd;
    RecyclerView recyclerView;
    MainAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sessionManager = new SessionManager(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Only "gu" and "hi" have their own label arrays; any other Langid, including the empty
        // default when none is stored, falls through to the English array.
        if (PreferenceHelper.getString("Langid", "").equals("gu")) {
            mMenus = getResources().getStringArray(R.array.menu_gu);

        } else if (PreferenceHelper.getString("Langid", "").equals("hi")) {
            mMenus = getResources().getStringArray(R.array.menu_hi);

        } else {
            mMenus = getResources().getStringArray(R.array.menu_en);

        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The adapter takes the icons as a List<Integer>, so the int array is boxed entry by entry
        // in the same order.
        List<Integer> mlist = new ArrayList<>();
        for (int i : imgLogo) {
            mlist.add(i);
        }
        iv_logout = findViewById(R.id.iv_logout);
        iv_login = findViewById(R.id.iv_login);

        // The stored flag false (not logged in) shows the login icon and hides logout; the flag
        // true does the reverse.
        if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
            iv_logout.setVisibility(View.GONE);
            iv_login.setVisibility(View.VISIBLE);
        } else {
            iv_logout.setVisibility(View.VISIBLE);
            iv_login.setVisibility(View.GONE);
        }

        iv_love = findViewById(R.id.iv_love);


        recyclerView = findViewById(R.id.recycler_view2);
        // Three columns, so the eleven tiles fill three full rows and a fourth row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // Passing this as the listener is what routes tile taps back to ImageViewListClicked.
        adapter = new MainAdapter(getApplicationContext(), mMenus, mlist, this);
        recyclerView.setAdapter(adapter);

        iv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing here means Back on the login screen does not return to this home
                // screen.
                finish();
            }
        });


        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Logout");
                builder.setMessage("Are you sure you want to logout");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id
                            ) {

                                // Clears preferences and the session login state before opening
                                // the login screen; this activity is finished so it leaves the
                                // back stack.
                                PreferenceHelper.clearPreference();
                                sessionManager.setLogin(false);
                                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();

                            }
                        });

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // Stored credentials and device values are read only when the stored login flag is true;
        // versioncode is fixed at "1".
        if (loggedIn != PreferenceHelper.getBoolean("boolean", false)) {
            Token = PreferenceHelper.getString("gcm_id", "");
            Imeiid = PreferenceHelper.getString("imei_no", "");
            mobile = PreferenceHelper.getString("Mobile_Number", "");
            password = PreferenceHelper.getString("Login_Password", "");
            versioncode = "1";
        }

        iv_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratedialog();
            }
        });


        // "fb" in any letter case selects Facebook ads; every other value, including an empty or
        // missing one, selects Google ads.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }
    }

    public void loadad(String banner) {
        // Creates a fresh Google interstitial in the static field shared with other activities,
        // replacing whatever instance was there, using the "full" unit id. The listener reloads
        // after each close so the next tap can find a ready ad. Getad later replaces this
        // listener.
        SetInStatus_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        SetInStatus_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
        AdRequest adRequest = new AdRequest.Builder().build();
        SetInStatus_Activity.mInterstitialAd.loadAd(adRequest);
        SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
                SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Builds and starts loading the Facebook interstitial, destroying any earlier instance first.
     * On dismissal the old ad is destroyed and this method is called again so a new ad is loading.
     * Only then is the screen saved in afterAd opened.
     */
    private void facebookads() {
        // Instantiate an InterstitialAd object.
        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new com.facebook.ads.InterstitialAd(this, PreferenceHelper.getString("full", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
                facebookads();
                // afterAd was set by Getad just before show(), so it names the tile the user
                // tapped.
                startActivity(new Intent(MainActivity.this, afterAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (ad == mInterstitialAd2) {
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (ad != mInterstitialAd2) {
                    return;
                }
                Log.d("Ad loaded.", ad.toString());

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

        // CacheFlag.VIDEO asks the SDK to preload video content with the ad.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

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
     * Position 0 opens SetInStatus_Activity without any login check. Positions 1 to 10 open their
     * screen only when the stored login flag is true, and LoginActivity otherwise. For example,
     * position 4 opens LoginActivity when the flag is false and WalletActivity when it is true.
     * Any other position does nothing.
     */
    @Override
    public void ImageViewListClicked(int position) {
        if (position == 0) {
            Getad(MainActivity.this, SetInStatus_Activity.class);
        } else if (position == 1) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, SaveNumber_Activity.class);
            }
        } else if (position == 2) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, UploadScreenshots_Activity.class);
            }
        } else if (position == 3) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, UploadHistory_Activity.class);
            }
        } else if (position == 4) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, WalletActivity.class);
            }
        } else if (position == 5) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, Redeem_Activity.class);
            }
        } else if (position == 6) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, Redeem_History.class);
            }
        } else if (position == 7) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, FAQ_MORE_Activity.class);
            }
        } else if (position == 8) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, MyFriends_Activity.class);
            }
        } else if (position == 9) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, Help_Activity.class);
            }
        } else if (position == 10) {
            if (loggedIn == PreferenceHelper.getBoolean("boolean", false)) {
                Getad(MainActivity.this, LoginActivity.class);
            } else {
                Getad(MainActivity.this, InviteActivity.class);
            }
        }
    }

    /**
     * mainActivity serves only as the Intent context. The ad network is chosen by the same
     * "app_ads" test as in onCreate, so this matches whichever interstitial was prepared there.
     */
    private void Getad(final MainActivity mainActivity, final Class<?> cls) {
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            // The app never waits for an ad: if none is loaded yet, the target opens immediately
            // with no ad.
            if (mInterstitialAd2 != null && mInterstitialAd2.isAdLoaded()) {
                // Must be stored before show(), because the dismissal callback in facebookads
                // reads it to know which screen to open.
                afterAd = cls;
                mInterstitialAd2.show();

            } else {

                startActivity(new Intent(mainActivity, cls));
            }
        } else {
            if (SetInStatus_Activity.mInterstitialAd.isLoaded()) {
                SetInStatus_Activity.mInterstitialAd.show();
                // This listener replaces the one set in loadad. Each close reloads a new ad and
                // opens this call's cls, and the next Getad call swaps in a listener with its own
                // target.
                SetInStatus_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        SetInStatus_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        Intent intent = new Intent(mainActivity, cls);
                        startActivity(intent);
                    }
                });
            } else {
                startActivity(new Intent(mainActivity, cls));
            }
        }
    }

    /**
     * Shows a rate prompt whose Accept button opens this app's store page through the market
     * scheme. If no installed app handles that scheme, the ActivityNotFoundException branch opens
     * the same page in a browser instead.
     */
    public void ratedialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);

// set title
        alertDialogBuilder.setTitle("Rate us");

        alertDialogBuilder.setMessage(getResources().getString(R.string.rateusmsg));


        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton("Accept ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }

                        dialog.cancel();
                    }
                })

                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

// create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();


        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves this screen directly; it always goes through the exit confirmation.
        exitByBackKey();
    }

    /**
     * Asks before exiting. "Yes" calls finishAffinity, which closes this activity and the ones
     * below it in the same task. "No" has an empty handler, so the dialog just closes.
     */
    protected void exitByBackKey() {

        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // do something when the button is clicked
                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();

                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // do something when the button is clicked
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .show();

    }

}
