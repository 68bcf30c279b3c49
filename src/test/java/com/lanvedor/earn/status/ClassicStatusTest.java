package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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

    @Test
    public void firstRunAsksTheLanguageThenShowsSettingsDescriptionAndStatusesInIt() {
        Robolectric.buildActivity(SetInStatus_Activity.class).setup();
        RecyclerView languages = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_language);
        TestSupport.idleUntil(() -> languages.getChildCount() == 3);
        assertEquals("[English]", AppStart.texts(languages.getChildAt(0)).toString());
        languages.getChildAt(1).performClick();
        assertEquals("hi", PreferenceHelper.getString("Langid", ""));

        SetInStatus_Activity screen = TestSupport.openNext(SetInStatus_Activity.class);
        RecyclerView pager = screen.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> pager.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("होम", ((TextView) screen.findViewById(R.id.txt_header)).getText().toString());
        TextView description = screen.findViewById(R.id.txtnote);
        TestSupport.idleUntil(() -> description.getText().toString().equals(
                server.data.getAsJsonObject("cms").getAsJsonObject("home-description").get("description").getAsString()));
        JsonObject settings = server.data.getAsJsonObject("settings");
        assertEquals(settings.getAsJsonObject("ads_list").get("banner").getAsString(), PreferenceHelper.getString("banner", ""));
        assertEquals(settings.get("referral_message").getAsString(), PreferenceHelper.getString("share_message", ""));
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.adView)).getChildCount());
        pager.scrollToPosition(2);
        TestSupport.idleUntil(() -> AppStart.texts(pager).size() == 2);
        assertEquals("[हर दिन छोटे कदम बड़े नतीजे लाते हैं।, स्टेटस में लगाएं]", AppStart.texts(pager).toString());
    }

    @Test
    public void sharingAVideoStatusEarnsItsCoinsOnce() throws ReflectiveOperationException {
        TestSupport.forgetFileProviderRoots();
        PreferenceHelper.putString("Langid", "en");
        String device = "35800000111";
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(device);
        BackendServer.User user = TestSupport.register("Feed Sharer", "9300100000", "secret1", "imei_no", device);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.lanvedor";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);

        ActivityController<SetInStatus_Activity> controller = Robolectric.buildActivity(SetInStatus_Activity.class).setup();
        SetInStatus_Activity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView pager = screen.findViewById(R.id.recycler_view);
        TestSupport.idleUntil(() -> pager.getChildCount() > 0);
        pager.scrollToPosition(2);
        TestSupport.idleUntil(() -> pager.findViewHolderForAdapterPosition(2) != null);
        pager.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnset_status).performClick();
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.lanvedor", send.getPackage());

        // WhatsApp has sent it: its Sent folder holds one more item when the user comes back
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images/Sent/status").mkdirs());
        for (String message : new String[]{"You earned 10 coins for sharing this status", "Coins for this status were already added"}) {
            ShadowToast.reset();
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(message, ShadowToast.getTextOfLatestToast());
        }
        synchronized (server) {
            assertEquals(110, user.balance);
            assertEquals(device + ":4", server.credits.get(server.credits.size() - 1).key);
        }
    }

    @Test
    public void withoutNetworkOrStatusesTheScreenSaysSo() {
        PreferenceHelper.putString("Langid", "gu");
        JsonArray contents;
        synchronized (server) {
            contents = server.data.getAsJsonArray("contents");
            server.data.add("contents", new JsonArray());
        }
        try {
            SetInStatus_Activity screen = Robolectric.buildActivity(SetInStatus_Activity.class).setup().get();
            TextView noData = screen.findViewById(R.id.txt_No_data);
            TestSupport.idleUntil(() -> noData.getVisibility() == View.VISIBLE && noData.getText().toString().equals(screen.getString(R.string.no_data_gu)));
        } finally {
            synchronized (server) {
                server.data.add("contents", contents);
            }
        }
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SetInStatus_Activity.class).setup();
        assertEquals("[Check your Internet Connectivity]", AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }
}
