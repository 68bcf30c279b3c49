/*
 * Runs the install, impression and video earning tasks through their screens against the
 * BackendServer, each test as a user newly registered with its own mobile number. A helper logs
 * in, picks Tasks from the home menu and taps a task button, and the started intent then builds
 * that task's activity. Each test compares what the screens show, with the balance and counters
 * kept in PreferenceHelper and the server's own user records and credits. Server state is read or
 * changed only under the server's lock, and changed rules are reset in finally.
 */
package com.lanvedor.earn.status;

import static com.lanvedor.earn.status.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendServer;

/** The earning tasks (install, impression, video) through their screens, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * The title the tasks screen shows when a task's quota for the day is used up.
     */
    private static final String OVER = "Your tasks for today is over for this option";

    @Test
    public void yourActivityOpensEachTaskWithTheBackendsCounts() {
        YourActivity tasks = tasks(login("7710000001"));
        int[] buttons = {R.id.btn_install, R.id.btn_impress, R.id.btn_video};
        Class<?>[] screens = {InstallActivity.class, ImpressionActivity.class, VideoActivity.class};
        // Each button must be visible before it is tapped, and each tap must start its matching
        // screen.
        for (int i = 0; i < 3; i++) {
            assertTrue(tasks.findViewById(buttons[i]).isShown());
            tasks.findViewById(buttons[i]).performClick();
            TestSupport.nextStarted(screens[i]);
        }
    }

    @Test
    public void aTaskWhoseCountForTodayReachedItsQuotaSaysSo() {
        // Install and video done for today (their own quotas, on another phone): the screen says so instead of opening them.
        BackendServer.User user = TestSupport.register("Tasker", "7710000005", "secret");
        synchronized (TestSupport.server()) {
            // The day is stamped with today's date in yyyy-MM-dd form, so the counts below apply
            // to today rather than to a past day.
            user.day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            user.today_click = 5;
            user.today_video = 5;
        }
        YourActivity tasks = tasks(TestSupport.login(user).get());
        // Both tasks are at their quota, so each tap shows the quota message and starts nothing.
        for (int id : new int[] {R.id.btn_install, R.id.btn_video}) {
            tasks.findViewById(id).performClick();
            assertEquals(OVER, TestSupport.sweetAlertTitle());
            assertNull(TestSupport.nextStarted());
        }
    }

    @Test
    public void tasksTheBackendDisablesAreHiddenAndWithNoneLeftTheClassicMenuOpens() {
        JsonObject rules = TestSupport.server().data.getAsJsonObject("rules");
        try {
            synchronized (TestSupport.server()) {
                // A value of 1 for each flag disables that task; disabling all three leaves no
                // task to show.
                for (String flag : new String[] {"is_adsclick_enable", "is_impression_enable", "is_video_enable"}) rules.addProperty(flag, 1);
            }
            YourActivity tasks = tasks(login("7710000006"));
            for (int id : new int[] {R.id.ll_install, R.id.ll_impress, R.id.ll_video}) {
                assertEquals(View.GONE, tasks.findViewById(id).getVisibility());
            }
            // With every task hidden, the tasks screen opens MainActivity and closes itself.
            TestSupport.nextStarted(MainActivity.class);
            assertTrue(tasks.isFinishing());
        } finally {
            // Resetting the flags to 0 in finally keeps the tasks enabled for the other tests,
            // even when an assertion fails.
            synchronized (TestSupport.server()) {
                for (String flag : new String[] {"is_adsclick_enable", "is_impression_enable", "is_video_enable"}) rules.addProperty(flag, 0);
            }
        }
    }

    @Test
    public void installAfterTheAdIsCreditedOnceANewAppIsFound() throws Exception {
        BackendServer server = TestSupport.server();
        Home_Activity home = login("7710000002");
        // As on a phone, the app itself is installed from an APK file, here one of an hour ago.
        File apk = File.createTempFile("base", ".apk");
        // The app's own APK is dated one hour back, so its time sits before any app installed
        // later in the test.
        apk.setLastModified(System.currentTimeMillis() - 3600000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.sourceDir = apk.getPath();
        // Building the activity from the intent the tasks screen started makes it receive the same
        // extras it would get on a device.
        ActivityController<InstallActivity> c = Robolectric.buildActivity(InstallActivity.class, task(home, R.id.btn_install, InstallActivity.class)).setup();
        InstallActivity a = c.get();
        // The progress view hides once the task counts have loaded, and only then are the counts
        // checked.
        TestSupport.idleUntil(() -> a.findViewById(R.id.LL_progress).getVisibility() == View.GONE);
        assertEquals("5", text(a, R.id.txt_pendingInstall));
        View ad = ((ViewGroup) a.findViewById(R.id.adView)).getChildAt(0);

        ad.performClick();
        // Pausing and resuming is how the screen learns the user came back from the ad. No new
        // package exists yet, so it toasts instead of crediting.
        c.pause().resume();
        TestSupport.idleUntil(() -> "New Application Not Found".equals(ShadowToast.getTextOfLatestToast()));

        ad.performClick();
        // The short sleep keeps the new APK file's time clearly after the ad click it is compared
        // with.
        Thread.sleep(20);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.advertised";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.sourceDir = File.createTempFile("advertised", ".apk").getPath();
        // The package gets its own APK file, so the app has a real file to inspect when it scans
        // for new installs.
        shadowOf(a.getPackageManager()).installPackage(app);
        // This resume finds the new package and credits it, which moves one install from pending
        // to successful.
        c.pause().resume();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("You earned 20 coins", TestSupport.sweetAlertTitle());
        assertEquals("1", text(a, R.id.txt_successInstall));
        assertEquals("4", text(a, R.id.txt_pendingInstall));
        synchronized (server) {
            BackendServer.User u = server.users.get("7710000002");
            assertEquals("" + u.balance, PreferenceHelper.getString("balance", ""));
            // The starting balance of 100 plus the 20-coin install gives 120, and the saved
            // preference shows the same value.
            assertEquals(120, u.balance);
            // The credit is recorded against this user as an app-install credit, keyed by the
            // package name, so one package is credited only once.
            assertTrue(server.credits.stream().anyMatch(cr -> cr.user_id == u.id && cr.type.equals("ads_app_install")
                    && cr.key.equals("com.example.advertised")));
        }
    }

    @Test
    public void impressionGameCreditsAFlippedPhotoWithinTheQuota() {
        BackendServer server = TestSupport.server();
        ImpressionActivity a = Robolectric.buildActivity(ImpressionActivity.class,
                task(login("7710000003"), R.id.btn_impress, ImpressionActivity.class)).setup().get();
        // The first dialog shows the day's total and pending impressions: 10 of 10 remain.
        Dialog counts = ShadowDialog.getLatestDialog();
        assertEquals("10", ((TextView) counts.findViewById(R.id.txt_totalvideo)).getText().toString());
        assertEquals("10", ((TextView) counts.findViewById(R.id.txt_pendingVideo)).getText().toString());
        counts.findViewById(R.id.btn_continue).performClick();
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> grid.getChildCount() > 0);
        // The grid holds 12 photo tiles, all face up at first.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_photo).getVisibility());

        // Fifteen seconds on the main looper lets the photos turn face down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        View photo = grid.getChildAt(0).findViewById(R.id.img_photo);
        assertEquals(View.INVISIBLE, photo.getVisibility());
        // Tapping a face-down tile shows its photo again and credits the impression: 5 coins on a
        // balance of 100 makes 105.
        grid.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, photo.getVisibility());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("You earned 5 coins", TestSupport.latestDialogMessage());
        assertEquals("1", PreferenceHelper.getString("today_impression", ""));
        assertEquals("105", PreferenceHelper.getString("balance", ""));

        // The day's quota is used up (e.g. on another phone): the stand-in refuses; the screen closes once the user read why.
        ShadowDialog.getLatestDialog().dismiss();
        synchronized (server) {
            server.users.get("7710000003").today_impression = 10;
        }
        grid.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> "Your tasks for today are over".equals(TestSupport.latestDialogMessage()));
        // The refusal is shown first, and the screen waits for the user before finishing.
        assertFalse(a.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(a::isFinishing);
        // The refused tap adds nothing, so the balance stays at 105.
        assertEquals("105", PreferenceHelper.getString("balance", ""));
    }

    @Test
    public void videoAdClosedCreditsAVideoPoint() {
        BackendServer server = TestSupport.server();
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class, task(login("7710000004"), R.id.btn_video, VideoActivity.class)).setup().get();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Opening the video screen plays and closes the ad straight away here, so 10 coins are
        // credited on a starting balance of 100.
        assertEquals("You earned 10 coins", TestSupport.latestDialogMessage());
        assertEquals("You earned 10 coins", text(a, R.id.txt_video_status));
        assertEquals("110", text(a, R.id.txt_balance));
        assertEquals("1", PreferenceHelper.getString("today_video", ""));
        synchronized (server) {
            assertEquals(110, server.users.get("7710000004").balance);
        }
    }

    /** Registers a user on the stand-in and logs in: Home, once it has loaded the task counts. */
    private static Home_Activity login(String mobile) {
        // Every user gets the same name and password; only the mobile number tells users apart, so
        // each test uses its own number.
        return TestSupport.login(TestSupport.register("Tasker", mobile, "secret")).get();
    }

    /** Home's menu, then Tasks. */
    private static YourActivity tasks(Home_Activity home) {
        // The menu item starts YourActivity, and openNext picks up that started screen.
        TestSupport.pickHomeMenuItem(home, R.id.menu_tasks);
        return TestSupport.openNext(YourActivity.class);
    }

    /** Home's menu, Tasks, then the task's button: the intent of the task's screen. */
    private static Intent task(Home_Activity home, int button, Class<?> screen) {
        // Returns the intent rather than the activity, so callers can build the task screen
        // themselves with Robolectric and control its lifecycle.
        tasks(home).findViewById(button).performClick();
        return TestSupport.nextStarted(screen);
    }
}
