/*
 * Drives the new feed under Robolectric against the BackendServer's status contents. It covers the
 * location-filtered list on the home screen, opening a status in StatusSeen_Activity, the "Seen"
 * mark, sharing images and videos through FileProvider URIs, and the toasts and empty-list text
 * shown on failure. Home_Activity builds the RecyclerView rows, and a row click starts
 * StatusSeen_Activity, which the share helper then drives. Tests that change the server's
 * "contents" do so under the server's lock and restore the array afterwards, so later tests see
 * the original data. The static feed and rows helpers are also used by other test classes.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.New_UI.StatusSeen_Activity;
import com.lanvedor.earn.status.Activity.Splash_Screen;
import com.lanvedor.earn.status.Utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import standin.BackendServer;

/** The new feed (Home_Activity → Fragment_HomeScreen) and StatusSeen_Activity: browse, open, share. */
@RunWith(RobolectricTestRunner.class)
public class StatusFeedTest {

    /** The phone's geocoder: the known position lies in the area of pincode 380001. */
    @Implements(Geocoder.class)
    public static class AhmedabadGeocoder {
        /**
         * Ignores the coordinates and maxResults and always returns one English address with
         * postal code 380001. Any location therefore resolves to that pincode.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setPostalCode("380001");
            return List.of(address);
        }
    }

    /**
     * Runs before every test so each one starts with the server running, the phone prepared and
     * FileProvider roots reset.
     */
    @Before
    public void startTheStandIn() throws ReflectiveOperationException {
        TestSupport.server();
        TestSupport.setUpPhone();
        TestSupport.forgetFileProviderRoots();
    }

    @Test
    @Config(shadows = AhmedabadGeocoder.class)
    public void loggedInStartShowsTheLocalFeedAndATapOpensTheStatusAndMarksItSeen() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.02);
        here.setLongitude(72.57);
        // The provider must be enabled and have a last known fix, so the app can read a position
        // at once without waiting for location updates.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Marking the session as logged in makes login pass straight on to Home_Activity instead
        // of waiting for credentials.
        new SessionManager(app).setLogin(true);
        Robolectric.buildActivity(Splash_Screen.class).setup();
        TestSupport.openNext(LoginActivity.class);
        Home_Activity home = TestSupport.openNext(Home_Activity.class);
        // Each row is rendered as its visible texts. The pincode-matched status comes last, after
        // the four English statuses that match every area.
        RecyclerView list = feed(home);
        // English statuses, the Ahmedabad one (pincode 380001) last
        assertEquals("[[image], [image, Instagram], [video, Whatsapp], [text, Facebook], [image]]", rows(list).toString());
        // The fifth row is the pincode status; its description reaches the next screen through the
        // "img_Desc" extra.
        list.getChildAt(4).performClick();
        assertEquals("A special offer for Ahmedabad.", shadowOf(app).peekNextStartedActivity().getStringExtra("img_Desc"));
        StatusSeen_Activity seen = TestSupport.openNext(StatusSeen_Activity.class);
        ImageView image = seen.findViewById(R.id.image_data);
        // the stand-in's image replaces the placeholder logo
        TestSupport.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId() != R.drawable.logo);
        // A share button for this status is shown once the image has loaded.
        assertEquals(View.VISIBLE, seen.findViewById(R.id.img_whatsapp).getVisibility());
        list.getChildAt(2).performClick();
        seen = TestSupport.openNext(StatusSeen_Activity.class);
        assertEquals(TestSupport.server().baseUrl().replace("p1/status/api/", "media/status_video.mp4"),
                shadowOf((VideoView) seen.findViewById(R.id.videoView)).getVideoURIString());
        list.getChildAt(3).performClick();
        seen = TestSupport.openNext(StatusSeen_Activity.class);
        assertEquals("Small steps every day lead to big results.", ((TextView) seen.findViewById(R.id.txt)).getText().toString());
        assertEquals(View.VISIBLE, seen.findViewById(R.id.img_facebook).getVisibility());

        // A freshly built Home_Activity reloads the feed, so "Seen" appears only on the three rows
        // opened above and never on rows that were not opened.
        list = feed(Robolectric.buildActivity(Home_Activity.class).setup().get());
        assertEquals("[[image], [image, Instagram], [video, Whatsapp, Seen], [text, Facebook, Seen], [image, Seen]]", rows(list).toString());
    }

    @Test
    public void onlyTheOpenedStatusShowsSeenAsTheRowsAreReused() {
        // Eight more copies of the English text status 5: the list is longer than the screen
        JsonArray more = TestSupport.server().data.getAsJsonArray("contents").deepCopy();
        // Ids 101 to 108 give eight copies of the fourth content entry. With these, the list is
        // long enough that row views must be recycled when scrolling.
        for (int id = 101; id <= 108; id++) {
            JsonObject text = more.get(3).deepCopy().getAsJsonObject();
            text.addProperty("id", id);
            more.add(text);
        }
        // withContents swaps these contents into the server only while the lambda runs.
        ClassicStatusTest.withContents(more, () -> {
            // Opens only the first row, so just that status becomes seen.
            feed(Robolectric.buildActivity(Home_Activity.class).setup().get()).getChildAt(0).performClick(); // status 2 is seen
            RecyclerView list = feed(Robolectric.buildActivity(Home_Activity.class).setup().get());
            // Scrolling far past the end lands on the last rows, whose views are reused from
            // earlier positions, including the opened first row.
            list.scrollBy(0, 10000); // to the last statuses, the copies of status 5
            // Six rows fit on screen, and none carries "Seen". This shows the mark is reset when a
            // recycled view is bound to an unopened status.
            assertEquals(Collections.nCopies(6, List.of("text", "Facebook")), rows(list));
        });
    }

    @Test
    public void sharingHandsTheSavedImagesOrTheDownloadedVideoToTheTargetApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Installing these packages makes the target apps look present, so sharing builds an
        // intent instead of showing a not-installed toast.
        for (String target : new String[]{"com.lanvedor", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = target;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        RecyclerView list = feed(Robolectric.buildActivity(Home_Activity.class).setup().get());
        File folder = new File(Environment.getExternalStorageDirectory(), "Statusupload");
        // Shared files are offered through this FileProvider authority and path, which map to the
        // Statusupload folder on external storage.
        String provider = "content://com.lanvedor.earn.status/statusupload/";

        // The first status has two images, so they are saved as two files and sent together with
        // its text in one multiple send.
        Intent send = share(list, 0, R.id.img_whatsapp);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.lanvedor", send.getPackage());
        assertEquals("Good morning! Start the day with a smile.", send.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> images = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // A set is used so the check holds whatever order the images were saved in.
        assertEquals(Set.of(Uri.parse(provider + "UniqueFileName0.jpg"), Uri.parse(provider + "UniqueFileName1.jpg")), new HashSet<>(images));
        assertTrue(new File(folder, "UniqueFileName1.jpg").length() > 0);

        // The second status has one image, sent as a single stream. The file name is reused
        // because numbering restarts for each share.
        send = share(list, 1, R.id.img_insta);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(Uri.parse(provider + "UniqueFileName0.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Sharing a video goes through a chooser, so the real send intent is the chooser's
        // EXTRA_INTENT.
        Intent chooser = share(list, 2, R.id.img_whatsapp);
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.lanvedor", send.getPackage());
        Uri video = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video's file name is twelve digits followed by .mp4, so a pattern is matched rather
        // than a fixed name.
        assertTrue(video.toString(), video.toString().matches(provider + "\\d{12}\\.mp4"));
        File file = new File(folder, video.getLastPathSegment());
        // Comparing with the media file's size shows the whole download was written.
        assertEquals(new File(BackendServer.class.getResource("/standin/media/status_video.mp4").getFile()).length(), file.length());
    }

    @Test
    public void withoutTheTargetAppOrAnyStatusTheScreensSaySo() {
        RecyclerView list = feed(Robolectric.buildActivity(Home_Activity.class).setup().get());
        // No target package is installed in this test, so each share ends in a toast instead of an
        // intent.
        share(list, 0, R.id.img_whatsapp);
        assertEquals("Whatsapp is not install in this device.", ShadowToast.getTextOfLatestToast());
        share(list, 2, R.id.img_whatsapp);
        assertEquals("Whatsapp is not installed", ShadowToast.getTextOfLatestToast());
        // With activity checking on, startActivity throws when no app can handle the intent, so
        // the third share reaches its not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share(list, 3, R.id.img_facebook);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        BackendServer server = TestSupport.server();
        JsonArray contents;
        // The contents are swapped under the server's lock, matching how other tests change its
        // data.
        synchronized (server) {
            contents = server.data.getAsJsonArray("contents");
            server.data.add("contents", new JsonArray());
        }
        // The finally block puts the original contents back even when an assertion fails, so later
        // tests still see the full feed.
        try {
            // An empty array leaves the list with no rows, so the screen shows its no-data text
            // instead.
            View empty = Robolectric.buildActivity(Home_Activity.class).setup().get().findViewById(R.id.txt_No_data);
            TestSupport.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals("No data found", ((TextView) empty).getText().toString());
        } finally {
            synchronized (server) {
                server.data.add("contents", contents);
            }
        }
    }

    @Test
    public void aShareWhoseImagesCannotBeDownloadedLeavesTheScreenUsable() {
        JsonArray gone = TestSupport.server().data.getAsJsonArray("contents").deepCopy();
        // Every image of the first status points to media/gone.png, so each download attempt
        // fails.
        for (JsonElement image : gone.get(0).getAsJsonObject().getAsJsonArray("images")) {
            image.getAsJsonObject().addProperty("image", "media/gone.png");
        }
        ClassicStatusTest.withContents(gone, () -> {
            feed(Robolectric.buildActivity(Home_Activity.class).setup().get()).getChildAt(0).performClick();
            StatusSeen_Activity seen = TestSupport.openNext(StatusSeen_Activity.class);
            // The share starts the image downloads, and the overlay stays visible until they end.
            seen.findViewById(R.id.img_whatsapp).performClick();
            View overlay = seen.findViewById(R.id.fram);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // The overlay hiding after the failure keeps the screen usable.
            TestSupport.idleUntil(() -> overlay.getVisibility() == View.GONE);
            // Nothing is started, because no file could be shared.
            assertNull(shadowOf(seen).getNextStartedActivity());
        });
    }

    /** Opens the feed's row and taps a share button; returns what the screen started (null: nothing). */
    private static Intent share(RecyclerView list, int row, int button) {
        // Each call opens the row's status, so the same list can be used for several shares in
        // turn.
        list.getChildAt(row).performClick();
        StatusSeen_Activity seen = TestSupport.openNext(StatusSeen_Activity.class);
        // Clearing the toasts first means the wait below only sees a toast raised by this click.
        ShadowToast.reset();
        seen.findViewById(button).performClick();
        // A share ends either in a started intent or in a toast, so waiting for either one covers
        // both outcomes.
        TestSupport.idleUntil(() -> shadowOf(seen).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity consumes the intent and returns null when only a toast was shown.
        return shadowOf(seen).getNextStartedActivity();
    }

    static RecyclerView feed(Home_Activity home) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Waits until at least one row is laid out, because the feed is filled after a network
        // load.
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        // Only the rows currently attached to the RecyclerView are read, not every item in the
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(AppStart.texts(list.getChildAt(i)));
        }
        return rows;
    }
}
