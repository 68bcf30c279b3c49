/*
 * Tests of MainActivity's grid menu and its rate and exit dialogs. grid() builds a fresh
 * MainActivity each time, so the "Langid" preference set just before it picks the label array. It
 * also waits until all eleven tiles are laid out. open taps a tile and returns the class name of
 * the activity that tap started. The ads test changes the server's settings object in place and
 * puts the old value back in a finally block.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvedor.earn.status.Activity.FAQ_MORE_Activity;
import com.lanvedor.earn.status.Activity.Help_Activity;
import com.lanvedor.earn.status.Activity.InviteActivity;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.MyFriends_Activity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.PrivacyPolicy;
import com.lanvedor.earn.status.Activity.Redeem_Activity;
import com.lanvedor.earn.status.Activity.Redeem_History;
import com.lanvedor.earn.status.Activity.SaveNumber_Activity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Activity.UploadHistory_Activity;
import com.lanvedor.earn.status.Activity.UploadScreenshots_Activity;
import com.lanvedor.earn.status.Activity.WalletActivity;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The classic menu (MainActivity): the grid in the chosen language, its entries, the rate and exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ClassicMenuTest {

    /**
     * The order matches the grid: tile i opens SCREENS.get(i). The size, eleven, is also the tile
     * count that grid() waits for.
     */
    private static final List<Class<?>> SCREENS = List.of(SetInStatus_Activity.class, SaveNumber_Activity.class,
            UploadScreenshots_Activity.class, UploadHistory_Activity.class, WalletActivity.class, Redeem_Activity.class,
            Redeem_History.class, FAQ_MORE_Activity.class, MyFriends_Activity.class, Help_Activity.class, InviteActivity.class);

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gridShowsTheEntriesInTheChosenLanguageAndOpensEachScreenLoginFirstForAGuest() {
        // The first pass is a guest's: tile 0 still opens SetInStatus_Activity, while every other
        // tile starts LoginActivity instead.
        PreferenceHelper.putString("Langid", "gu");
        RecyclerView grid = grid();
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.menu_gu)), labels(grid));
        for (int i = 0; i < SCREENS.size(); i++) {
            assertEquals(i == 0 ? SetInStatus_Activity.class.getName() : LoginActivity.class.getName(), open(grid, i));
        }

        PreferenceHelper.putString("Langid", "hi");
        // With "boolean" true, as after a login, each tile opens its own screen, and the new grid
        // reads the Hindi array.
        PreferenceHelper.putBoolean("boolean", true);
        grid = grid();
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.menu_hi)), labels(grid));
        for (int i = 0; i < SCREENS.size(); i++) {
            assertEquals(SCREENS.get(i).getName(), open(grid, i));
        }
    }

    /**
     * The heart icon's dialog opens the store listing of the app's own package through ACTION_VIEW
     * on a market: URI. Back then asks to exit, and confirming finishes the menu.
     */
    @Test
    public void rateDialogOpensTheStoreAndExitDialogClosesTheApp() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.iv_love).performClick();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(rate.getWindow().getDecorView()).contains("Rate us"));
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lanvedor.earn.status", store.getDataString());

        menu.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppStart.texts(exit.getWindow().getDecorView()).contains("Do you want to exit application?"));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(menu::isFinishing);
    }

    @Test
    public void withFacebookAdsATileOpensItsScreenOnceTheInterstitialIsDismissed() {
        JsonObject settings = TestSupport.server().data.getAsJsonObject("settings");
        // The current value is kept so the finally block can restore it even when an assertion
        // fails.
        JsonElement ads = settings.get("app_ads_type");
        settings.addProperty("app_ads_type", "fb");
        try {
            Home_Activity home = TestSupport.login(TestSupport.register("Ads Tester", "9400100000", "secret1")).get();
            TestSupport.pickHomeMenuItem(home, R.id.menu_privacy_policy);
            TestSupport.openNext(PrivacyPolicy.class);
            // After the detour through PrivacyPolicy, the test waits until the app has stored "fb"
            // as its app_ads preference before it opens the grid.
            TestSupport.idleUntil(() -> PreferenceHelper.getString("app_ads", "").equals("fb"));
            TestSupport.pickHomeMenuItem(home, R.id.menu_classic);
            RecyclerView grid = TestSupport.openNext(MainActivity.class).findViewById(R.id.recycler_view2);
            TestSupport.idleUntil(() -> grid.findViewHolderForAdapterPosition(4) != null);
            // Position 4 is WalletActivity in SCREENS, and here the card inside the tile is
            // tapped. Right after the tap nothing has started; the wallet is expected only
            // afterwards, behind the interstitial.
            grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.card_view).performClick();
            assertNull("the wallet opened over the interstitial", TestSupport.nextStarted());
            TestSupport.nextStarted(WalletActivity.class);
        } finally {
            settings.add("app_ads_type", ads);
        }
    }

    private static RecyclerView grid() {
        RecyclerView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recycler_view2);
        // labels and open index tiles by child position, so every tile must be laid out first.
        TestSupport.idleUntil(() -> grid.getChildCount() == SCREENS.size());
        return grid;
    }

    /**
     * Concatenates each tile's visible texts in child order. Comparing the result with the string
     * array therefore requires every tile to show exactly one text.
     */
    private static List<String> labels(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.addAll(AppStart.texts(grid.getChildAt(i)));
        }
        return labels;
    }

    /** Taps the grid's entry; the screen it opens, once the interstitial shown before it closed. */
    private String open(RecyclerView grid, int entry) {
        grid.getChildAt(entry).performClick();
        // peekNextStartedActivity only looks, so the wait leaves the intent queued.
        // getNextStartedActivity then takes it off, so the next tap's check sees its own start.
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
