/*
 * Tests of SetInStatus_Activity, reached the way a user reaches it. open logs in, picks the
 * classic menu's first tile and a row of the language dialog a first visit shows, then builds the
 * started screen and returns its controller. withContents swaps the server's "contents" array for
 * one run and restores it, so a test can serve its own statuses. Most reads and writes of server
 * data here hold the server's lock.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import org.junit.Before;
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
import java.util.List;
import java.util.stream.Collectors;

import standin.BackendServer;

/** The classic status screen (SetInStatus_Activity): language, settings, paged statuses, share reward. */
@RunWith(RobolectricTestRunner.class)
public class ClassicStatusTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startTheStandIn() {
        server = TestSupport.server();
        TestSupport.setUpPhone();
    }

    /**
     * Language row 1 stores "hi". The feed then has three statuses, and the header and the CMS
     * description follow the language, while the ad container gets its one view. The last page
     * shows just two texts: the status line and the button label.
     */
    @Test
    public void firstRunAsksTheLanguageThenShowsSettingsDescriptionAndStatusesInIt() {
        SetInStatus_Activity screen = open(TestSupport.register("Feed Reader", "9300100001", "secret1"), 1).get();
        assertEquals("hi", PreferenceHelper.getString("Langid", ""));
        RecyclerView pager = screen.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("होम", ((TextView) screen.findViewById(R.id.txt_header)).getText().toString());
        TextView description = screen.findViewById(R.id.txtnote);
        TestSupport.idleUntil(() -> description.getText().toString().equals(
                server.data.getAsJsonObject("cms").getAsJsonObject("home-description").get("description").getAsString()));
        TestSupport.idleUntil(() -> ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount() == 1);
        pager.scrollToPosition(2);
        TestSupport.idleUntil(() -> AppStart.texts(pager).size() == 2);
        assertEquals("[हर दिन छोटे कदम बड़े नतीजे लाते हैं।, स्टेटस में लगाएं]", AppStart.texts(pager).toString());
    }

    @Test
    public void sharingStatusesEarnsEachItsCoinsOnce() throws ReflectiveOperationException {
        TestSupport.forgetFileProviderRoots();
        BackendServer.User user = TestSupport.register("Feed Sharer", "9300100000", "secret1");
        // An installed package named com.lanvedor serves as the share target, and every share
        // intent must be addressed to it.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.lanvedor";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);

        ActivityController<SetInStatus_Activity> controller = open(user, 0);
        RecyclerView pager = controller.get().findViewById(R.id.recycler_view);
        // Idles three seconds of main-looper time so delayed work scheduled at start-up runs
        // before the pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.idleUntil(() -> pager.getChildCount() > 0);
        File sent = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images/Sent/status");
        String earned = "You earned 10 coins for sharing this status";
        // The video (position 2) twice, then the two image statuses
        int[] positions = {2, 2, 0, 1};
        // One toast per share, matched to positions: the second share of the video finds its coins
        // already added.
        String[] messages = {earned, "Coins for this status were already added", earned, earned};
        for (int i = 0; i < positions.length; i++) {
            int position = positions[i];
            pager.scrollToPosition(position);
            TestSupport.idleUntil(() -> pager.findViewHolderForAdapterPosition(position) != null);
            pager.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnset_status).performClick();
            TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent share = shadowOf(app).getNextStartedActivity();
            assertEquals("com.lanvedor", (position == 2 ? (Intent) share.getParcelableExtra(Intent.EXTRA_INTENT) : share).getPackage());

            // WhatsApp has sent it: its Sent folder holds one more item when the user comes back
            sent.mkdirs();
            // Cleared so the wait below can only see a toast raised by this return.
            ShadowToast.reset();
            RecyclerView.Adapter<?> shown = pager.getAdapter();
            // Pausing and resuming plays leaving for the share app and coming back; the reward
            // check shows up on the resume.
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            TestSupport.idleUntil(() -> pager.getAdapter() != shown); // the statuses are loaded again
        }
        synchronized (server) {
            // A new account starts at 100 coins, and three of the four shares earn 10, so 100 + 3
            // × 10 = 130.
            assertEquals(130, user.balance);
            String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Credit keys are "<ANDROID_ID>:<status id>" in the order granted. Positions 2, 0 and
            // 1 hold statuses 4, 2 and 3, and the repeated video adds no key.
            assertEquals(List.of(device + ":4", device + ":2", device + ":3"), server.credits.stream()
                    .filter(c -> c.user_id == user.id && c.type.equals("media_added")).map(c -> c.key).collect(Collectors.toList()));
        }
    }

    @Test
    public void eachPageShowsOnlyItsOwnStatusAsThePagesAreReused() {
        JsonArray more;
        synchronized (server) {
            more = server.data.getAsJsonArray("contents").deepCopy();
        }
        // After the English image 2, image 3, video 4 and text 5: text 101, image 102, video 103 and video 104
        int[][] copies = {{5, 101}, {2, 102}, {4, 103}, {4, 104}};
        for (int[] copy : copies) {
            // Statuses are stored from id 2 upwards, so id n sits at index n - 2. For {5, 101}
            // that is index 3, the text status, which is appended again as id 101. deepCopy leaves
            // the entry it copies from unchanged.
            JsonObject status = more.get(copy[0] - 2).deepCopy().getAsJsonObject();
            assertEquals(copy[0], status.get("id").getAsInt());
            status.addProperty("id", copy[1]);
            more.add(status);
        }
        List<String> types = List.of("image", "image", "video", "text", "text", "image", "video", "video");
        withContents(more, () -> {
            RecyclerView pager = open(TestSupport.register("Feed Swiper", "9300100002", "secret1"), 0).get().findViewById(R.id.recycler_view);
            TestSupport.idleUntil(() -> pager.getChildCount() > 0);
            assertEquals(8, pager.getAdapter().getItemCount());
            // Scrolling through all eight pages makes the pager reuse page views across types,
            // such as text after video and video after video. Each page must show exactly the one
            // view of its own type.
            for (int i = 0; i < types.size(); i++) {
                int position = i;
                pager.scrollToPosition(position);
                TestSupport.idleUntil(() -> pager.findViewHolderForAdapterPosition(position) != null);
                View page = pager.findViewHolderForAdapterPosition(position).itemView;
                // The message "<position> <type>" names the failing page. Both lists hold text,
                // image and video visibility, in that order.
                assertEquals(position + " " + types.get(position), List.of("text".equals(types.get(position)), "image".equals(types.get(position)),
                        "video".equals(types.get(position))), List.of(page.findViewById(R.id.txt).getVisibility() == View.VISIBLE,
                        page.findViewById(R.id.imageView4).getVisibility() == View.VISIBLE, page.findViewById(R.id.RR_video).getVisibility() == View.VISIBLE));
            }
        });
    }

    @Test
    public void withoutNetworkOrStatusesTheScreenSaysSo() {
        // With Gujarati chosen and no statuses served, the no-data text shows in Gujarati. Then,
        // with no active network, merely building the screen opens a dialog whose only text is the
        // connectivity message.
        PreferenceHelper.putString("Langid", "gu");
        withContents(new JsonArray(), () -> {
            SetInStatus_Activity screen = Robolectric.buildActivity(SetInStatus_Activity.class).setup().get();
            TextView noData = screen.findViewById(R.id.txt_No_data);
            TestSupport.idleUntil(() -> noData.getVisibility() == View.VISIBLE && noData.getText().toString().equals(screen.getString(R.string.no_data_gu)));
        });
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SetInStatus_Activity.class).setup();
        assertEquals("[Check your Internet Connectivity]", AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    @Test
    public void aGuestWhoRefusedThePhoneStatePermissionGetsTheStatusesToo() {
        // A guest who denied READ_PHONE_STATE still gets the four English statuses after skipping
        // login.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.txt_skipLogin).performClick();
        RecyclerView pager = open(TestSupport.openNext(Home_Activity.class), 0).get().findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> pager.getChildCount() > 0);
        assertEquals(4, pager.getAdapter().getItemCount());
    }

    @Test
    public void aStatusWhoseImageCannotBeDownloadedLeavesTheScreenUsable() {
        JsonArray gone;
        synchronized (server) {
            gone = server.data.getAsJsonArray("contents").deepCopy();
        }
        // The first status keeps a single image, and that image cannot be downloaded: its path is
        // redirected and its second image is dropped.
        gone.get(0).getAsJsonObject().getAsJsonArray("images").get(0).getAsJsonObject().addProperty("image", "media/gone.png");
        gone.get(0).getAsJsonObject().getAsJsonArray("images").remove(1);
        withContents(gone, () -> {
            SetInStatus_Activity screen = open(TestSupport.register("Feed Offline", "9300100003", "secret1"), 0).get();
            RecyclerView pager = screen.findViewById(R.id.recycler_view);
            TestSupport.idleUntil(() -> pager.findViewHolderForAdapterPosition(0) != null);
            pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnset_status).performClick();
            // The overlay shows at once on the tap and must hide again once the download has
            // failed, with no share started.
            View overlay = screen.findViewById(R.id.fram);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            TestSupport.idleUntil(() -> overlay.getVisibility() == View.GONE);
            assertNull(shadowOf(app).getNextStartedActivity());
        });
    }

    /** Runs the screens with the stand-in serving these statuses, then puts its own back. */
    static void withContents(JsonArray contents, Runnable screens) {
        // The swap and the restore each happen under the server's lock. finally puts the original
        // array back even when the run throws, so later tests see the original statuses.
        JsonArray own;
        synchronized (TestSupport.server()) {
            own = TestSupport.server().data.getAsJsonArray("contents");
            TestSupport.server().data.add("contents", contents);
        }
        try {
            screens.run();
        } finally {
            synchronized (TestSupport.server()) {
                TestSupport.server().data.add("contents", own);
            }
        }
    }

    /** Logs the user in, then opens the screen as below. */
    private static ActivityController<SetInStatus_Activity> open(BackendServer.User user, int language) {
        return open(TestSupport.login(user).get(), language);
    }

    /** Home's classic menu, its Home tile, then the language at the row of the dialog a first visit shows. */
    private static ActivityController<SetInStatus_Activity> open(Home_Activity home, int language) {
        // Row 0 of the three-row language dialog must be English. The started screen is built into
        // a set-up controller, and returning the controller rather than the activity lets a test
        // pause and resume the screen.
        TestSupport.classic(home, 0, SetInStatus_Activity.class);
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_language);
        TestSupport.idleUntil(() -> languages.getChildCount() == 3);
        assertEquals("[English]", AppStart.texts(languages.getChildAt(0)).toString());
        languages.getChildAt(language).performClick();
        return Robolectric.buildActivity(SetInStatus_Activity.class, TestSupport.nextStarted(SetInStatus_Activity.class)).setup();
    }
}
