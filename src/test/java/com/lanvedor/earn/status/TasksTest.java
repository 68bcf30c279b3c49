package com.lanvedor.earn.status;

import static com.lanvedor.earn.status.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvedor.earn.status.Activity.ImpressionActivity;
import com.lanvedor.earn.status.Activity.InstallActivity;
import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.VideoActivity;
import com.lanvedor.earn.status.Activity.YourActivity;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendServer;

/** The earning tasks (install, impression, video) through their screens, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static final String OVER = "Your tasks for today is over for this option";

    @Test
    public void yourActivityShowsTheEnabledTasksAndOpensEach() {
        login("7710000001");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        TestSupport.pickHomeMenuItem(home, R.id.menu_tasks);
        YourActivity tasks = TestSupport.openNext(YourActivity.class);
        int[] buttons = {R.id.btn_install, R.id.btn_impress, R.id.btn_video};
        Class<?>[] screens = {InstallActivity.class, ImpressionActivity.class, VideoActivity.class};
        for (int i = 0; i < 3; i++) {
            assertTrue(tasks.findViewById(buttons[i]).isShown());
            tasks.findViewById(buttons[i]).performClick();
            TestSupport.nextStarted(screens[i]);
        }
        // Install and video done for today (their own quotas): the screen says so instead of opening them.
        PreferenceHelper.putString("today_click", "5");
        PreferenceHelper.putString("today_video", "5");
        for (int id : new int[] {R.id.btn_install, R.id.btn_video}) {
            tasks.findViewById(id).performClick();
            assertEquals(OVER, TestSupport.sweetAlertTitle());
            assertNull(TestSupport.nextStarted());
        }

        PreferenceHelper.putString("isvideoenable", "1");
        tasks = Robolectric.buildActivity(YourActivity.class).setup().get();
        assertEquals(View.GONE, tasks.findViewById(R.id.ll_video).getVisibility());
        assertTrue(tasks.findViewById(R.id.ll_install).isShown() && tasks.findViewById(R.id.ll_impress).isShown());
        PreferenceHelper.putString("isadclickenable", "1");
        PreferenceHelper.putString("isimpressionenable", "1");
        tasks = Robolectric.buildActivity(YourActivity.class).setup().get();
        TestSupport.nextStarted(MainActivity.class);
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void installAfterTheAdIsCreditedOnceANewAppIsFound() throws Exception {
        BackendServer server = login("7710000002");
        // As on a phone, the app itself is installed from an APK file, here one of an hour ago.
        File apk = File.createTempFile("base", ".apk");
        apk.setLastModified(System.currentTimeMillis() - 3600000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.sourceDir = apk.getPath();
        ActivityController<InstallActivity> c = Robolectric.buildActivity(InstallActivity.class).setup();
        InstallActivity a = c.get();
        TestSupport.idleUntil(() -> a.findViewById(R.id.LL_progress).getVisibility() == View.GONE);
        assertEquals("5", text(a, R.id.txt_pendingInstall));
        View ad = ((ViewGroup) a.findViewById(R.id.adView)).getChildAt(0);

        ad.performClick();
        c.pause().resume();
        TestSupport.idleUntil(() -> "New Application Not Found".equals(ShadowToast.getTextOfLatestToast()));

        ad.performClick();
        Thread.sleep(20);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.advertised";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.sourceDir = File.createTempFile("advertised", ".apk").getPath();
        shadowOf(a.getPackageManager()).installPackage(app);
        c.pause().resume();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("You earned 20 coins", TestSupport.sweetAlertTitle());
        assertEquals("1", text(a, R.id.txt_successInstall));
        assertEquals("4", text(a, R.id.txt_pendingInstall));
        synchronized (server) {
            BackendServer.User u = server.users.get("7710000002");
            assertEquals("" + u.balance, PreferenceHelper.getString("balance", ""));
            assertEquals(120, u.balance);
            assertTrue(server.credits.stream().anyMatch(cr -> cr.user_id == u.id && cr.type.equals("ads_app_install")
                    && cr.key.equals("com.example.advertised")));
        }
    }

    @Test
    public void impressionGameCreditsAFlippedPhotoWithinTheQuota() {
        BackendServer server = login("7710000003");
        ImpressionActivity a = Robolectric.buildActivity(ImpressionActivity.class).setup().get();
        Dialog counts = ShadowDialog.getLatestDialog();
        assertEquals("10", ((TextView) counts.findViewById(R.id.txt_totalvideo)).getText().toString());
        assertEquals("10", ((TextView) counts.findViewById(R.id.txt_pendingVideo)).getText().toString());
        counts.findViewById(R.id.btn_continue).performClick();
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> grid.getChildCount() > 0);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_photo).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        View photo = grid.getChildAt(0).findViewById(R.id.img_photo);
        assertEquals(View.INVISIBLE, photo.getVisibility());
        grid.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, photo.getVisibility());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("You earned 5 coins", TestSupport.latestDialogMessage());
        assertEquals("1", PreferenceHelper.getString("today_impression", ""));
        assertEquals("105", PreferenceHelper.getString("balance", ""));

        // The day's quota is used up (e.g. on another phone): the stand-in refuses and the screen closes.
        ShadowDialog.getLatestDialog().dismiss();
        synchronized (server) {
            server.users.get("7710000003").today_impression = 10;
        }
        grid.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> "Your tasks for today are over".equals(TestSupport.latestDialogMessage()));
        assertTrue(a.isFinishing());
        assertEquals("105", PreferenceHelper.getString("balance", ""));
    }

    @Test
    public void videoAdClosedCreditsAVideoPoint() {
        BackendServer server = login("7710000004");
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class).setup().get();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("You earned 10 coins", TestSupport.latestDialogMessage());
        assertEquals("You earned 10 coins", text(a, R.id.txt_video_status));
        assertEquals("110", text(a, R.id.txt_balance));
        assertEquals("1", PreferenceHelper.getString("today_video", ""));
        synchronized (server) {
            assertEquals(110, server.users.get("7710000004").balance);
        }
    }

    /** Registers a user on the stand-in and stores what LoginActivity, SetInStatus_Activity and the task counters store. */
    private static BackendServer login(String mobile) {
        TestSupport.login(TestSupport.register("Tasker", mobile, "secret"));
        BackendServer server = TestSupport.server();
        JsonObject settings = server.data.getAsJsonObject("settings");
        JsonObject ads = settings.getAsJsonObject("ads_list");
        PreferenceHelper.putString("banner", ads.get("banner").getAsString());
        PreferenceHelper.putString("full", ads.get("full_screen").getAsString());
        PreferenceHelper.putString("video_banner", ads.get("video").getAsString());
        PreferenceHelper.putString("app_ads", settings.get("app_ads_type").getAsString());
        JsonObject rules = server.data.getAsJsonObject("rules");
        for (String task : new String[] {"click", "impression", "video"}) {
            PreferenceHelper.putString("total_" + task, rules.get("total_" + task).getAsString());
            PreferenceHelper.putString("today_" + task, "0");
        }
        PreferenceHelper.putString("isadclickenable", "0");
        PreferenceHelper.putString("isimpressionenable", "0");
        PreferenceHelper.putString("isvideoenable", "0");
        return server;
    }
}
