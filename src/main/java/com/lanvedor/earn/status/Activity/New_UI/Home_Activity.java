/*
 * Runs the new UI's home screen. onCreate fills the public statics that the fragments read
 * (context, tab strip, title view, seen list), puts Fragment_HomeScreen in the container, and
 * starts two background requests that store settings and wallet task counts in preferences. The
 * popup menu either swaps the container through showFragment or starts another activity. The
 * static `fragment` always tracks the page that was last committed, and the back key uses it to
 * choose between asking to exit and returning to the feed.
 */
package com.lanvedor.earn.status.Activity.New_UI;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.PrivacyPolicy;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Activity.YourActivity;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Contact_Us;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Earning;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_HomeScreen;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Information;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Invite;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_MyTeam;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Notification;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_SaveNumber;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Wallet;
import com.lanvedor.earn.status.Model.TandC.SettingExample;
import com.lanvedor.earn.status.Model.mCart;
import com.lanvedor.earn.status.Model.walletinfo.Task;
import com.lanvedor.earn.status.Model.walletinfo.WalletSetting;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home of the new UI after login: a header with the menu button and the page title, the tab strip
 * that pages with sub-tabs show, and the container the New_UI fragments replace each other in.
 * The fragments reach it through the static fields.
 */
public class Home_Activity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Pointed at this activity in onCreate and again in onResume, because SaveNumber_Activity
     * points it at itself while that screen is open.
     */
    public static Context mContext;
    /**
     * Looked up again in onResume for the same reason: SaveNumber_Activity replaces it with its
     * own tab strip.
     */
    public static TabLayout tabs;
    public static FragmentManager fragmentManager;
    /**
     * The page last committed to R.id.container. onBackPressed checks its type, so every page
     * change must assign it, as showFragment and onBackPressed both do.
     */
    public static Fragment fragment;
    /**
     * Header title, rewritten by showFragment with the title of each menu page.
     */
    public static TextView txtname;
    // Ids of the statuses already opened, kept under "getSeen".
    public static ArrayList<mCart> isSeenList;
    ImageView iv_home_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Set before any fragment view is created: the fragments build ads and dialogs on it.
        mContext = this;

        iv_home_menu = findViewById(R.id.iv_home_menu);
        txtname = findViewById(R.id.txtname);
        tabs = findViewById(R.id.tabs);

        // When nothing has been stored under "getSeen" yet, the null result is replaced by an
        // empty list, so the fragments can add to it without a null check.
        isSeenList = PreferenceHelper.getArrayList("getSeen");
        if (isSeenList == null) {
            isSeenList = new ArrayList<>();
        }

        iv_home_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, anchored to the menu button. Its item clicks
                // come back to onMenuItemClick.
                PopupMenu popupMenu = new PopupMenu(Home_Activity.this, iv_home_menu);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(Home_Activity.this);
                popupMenu.show();
            }
        });

        fragmentManager = getSupportFragmentManager();
        // The feed is assigned to `fragment` before the commit, so the first back press finds
        // Fragment_HomeScreen and asks to exit.
        fragment = new Fragment_HomeScreen();
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // The new UI starts here: keep the settings, the terms and privacy links and the task counts its pages read.
        GetTandC();
        SetInStatus_Activity.cms_tandc();
        SetInStatus_Activity.cms_privacy();
        GetWallet();
    }

    private void GetTandC() {
        // Any reply other than HTTP 200 is ignored, and a failure is silent. In both cases,
        // whatever storeSettings saved earlier stays in place.
        ApiHandler.getApiService(Constants.BaseURL).TandC("").enqueue(new Callback<SettingExample>() {
            @Override
            public void onResponse(Call<SettingExample> call, Response<SettingExample> response) {
                if (response.code() == 200) {
                    SetInStatus_Activity.storeSettings(response);
                }
            }

            @Override
            public void onFailure(Call<SettingExample> call, Throwable t) {
            }
        });
    }

    /** Keeps the counts of the wallet's tasks as InstallActivity, ImpressionActivity and VideoActivity do after a credit. */
    private void GetWallet() {
        // The user id comes from the "id" preference and is sent as an empty string when none is
        // stored.
        ApiHandler.getApiService(Constants.BaseURL).GetWallet(PreferenceHelper.getString("id", "")).enqueue(new Callback<WalletSetting>() {
            @Override
            public void onResponse(Call<WalletSetting> call, Response<WalletSetting> response) {
                // A guest has no id: the answer carries no data
                if (response.code() == 200 && response.body().getStatus() == 200 && response.body().getData() != null) {
                    Task task = response.body().getData().getTask();
                    PreferenceHelper.putString("total_click", task.getTotalClick());
                    // The today counts go through toString because their getters do not return
                    // String. The totals and the enable flags are stored as they are returned.
                    PreferenceHelper.putString("today_click", task.getTodayClick().toString());
                    PreferenceHelper.putString("isadclickenable", task.getIsAdsclickEnable());
                    PreferenceHelper.putString("total_impression", task.getTotalImpression());
                    PreferenceHelper.putString("today_impression", task.getTodayImpression().toString());
                    PreferenceHelper.putString("isimpressionenable", task.getIsImpressionEnable());
                    PreferenceHelper.putString("total_video", task.getTotalVideo());
                    PreferenceHelper.putString("today_video", task.getTodayVideo().toString());
                    PreferenceHelper.putString("isvideoenable", task.getIsVideoEnable());
                }
            }

            // On failure, the counts stored by an earlier call or by a task screen are kept.
            @Override
            public void onFailure(Call<WalletSetting> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen opened from here (SaveNumber_Activity) may have pointed them at itself.
        mContext = this;
        tabs = findViewById(R.id.tabs);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Page items swap the container and set the header title. Profile, classic, tasks and
        // privacy start a new activity on top of this one. Any other id returns false, so the
        // popup does nothing for it.
        switch (item.getItemId()) {
            case R.id.menu_wallet:
                showFragment(new Fragment_Wallet(), "Wallet");
                return true;
            case R.id.menu_earning:
                showFragment(new Fragment_Earning(), "Earning");
                return true;
            case R.id.menu_my_team:
                showFragment(new Fragment_MyTeam(), "My Team");
                return true;
            case R.id.menu_invite:
                showFragment(new Fragment_Invite(), "Invite");
                return true;
            case R.id.menu_save_number:
                showFragment(new Fragment_SaveNumber(), "Save Number");
                return true;
            case R.id.menu_notification:
                showFragment(new Fragment_Notification(), "Notifications");
                return true;
            case R.id.menu_contact_us:
                showFragment(new Fragment_Contact_Us(), "Contact Us");
                return true;
            case R.id.menu_about:
                showFragment(new Fragment_Information(), "About");
                return true;
            case R.id.menu_profile:
                startActivity(new Intent(Home_Activity.this, Profile_Activity.class));
                return true;
            case R.id.menu_classic:
                startActivity(new Intent(Home_Activity.this, MainActivity.class));
                return true;
            case R.id.menu_tasks:
                startActivity(new Intent(Home_Activity.this, YourActivity.class));
                return true;
            case R.id.menu_privacy_policy:
                startActivity(new Intent(Home_Activity.this, PrivacyPolicy.class));
                return true;
        }
        return false;
    }

    /**
     * Each call commits a new fragment instance with replace and no back stack. The back key is
     * therefore handled by onBackPressed, not by the fragment manager. The title is set before the
     * page is swapped.
     */
    private void showFragment(Fragment newFragment, String title) {
        txtname.setText(title);
        fragmentManager = getSupportFragmentManager();
        fragment = newFragment;
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * The pages handle the back key themselves and return to the feed. Reaching here on the feed
     * asks to exit, as MainActivity does; from any other page it goes back to the feed.
     */
    @Override
    public void onBackPressed() {
        // On the feed, the back key asks to exit. On any other page, it rebuilds the feed and
        // records it in `fragment`, so the next back press on the feed reaches the exit dialog.
        if (fragment instanceof Fragment_HomeScreen) {
            exitByBackKey();
        } else {
            fragmentManager = getSupportFragmentManager();
            fragment = new Fragment_HomeScreen();
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    protected void exitByBackKey() {

        // "Yes" calls finishAffinity, which closes this activity and the activities below it in
        // the task. "No" only closes the dialog and leaves the page as it was.
        AlertDialog alertbox = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finishAffinity();

                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .show();

    }
}
