/*
 * Robolectric tests of the pages Home shows in its container from its menu, and of their classic
 * counterparts opened from MainActivity's grid, all against BackendServer. Each test first sets
 * home by logging in a fresh user from newUser; the menu, back and confirm helpers rely on that
 * field and on SweetAlert being the latest dialog. The Contacts provider is registered under the
 * contacts authority. It records numbers inserted by the test, which plays the contacts app, and
 * answers the app's lookups for them. Server data a test replaces is put back in a finally block.
 */
package com.lanvedor.earn.status;

import static com.lanvedor.earn.status.TestSupport.sweetAlertTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvedor.earn.status.Activity.InviteActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.PrivacyPolicy;
import com.lanvedor.earn.status.Activity.SaveNumber_Activity;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_HomeScreen;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import standin.BackendServer;

/** Save number, notifications, invite, contact us, about and privacy policy, opened from Home's menu. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * The server comes from TestSupport and the application from Robolectric. home is assigned by
     * each test before any helper that reads it.
     */
    private final BackendServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();
    private Home_Activity home;

    /** The phone's contacts: answers PhoneLookup to an app with READ_CONTACTS only, and keeps what the contacts app inserts. */
    public static class Contacts extends ContentProvider {
        /**
         * Numbers inserted through insert. A query matches one only when it equals the last path
         * segment of the queried uri.
         */
        final Set<String> numbers = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Throws SecurityException when neither the caller nor this process holds
            // READ_CONTACTS, so a denied permission makes the lookup fail instead of returning an
            // empty result.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: reading contacts requires android.permission.READ_CONTACTS");
            }
            // The cursor uses the caller's projection. addRow needs exactly as many values as
            // there are columns, so a match assumes three requested columns, taking an id, the
            // number and a name in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (numbers.contains(uri.getLastPathSegment())) cursor.addRow(new Object[]{1, uri.getLastPathSegment(), "Whatsapp status earn"});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Any uri is accepted; only the Phone.NUMBER value is kept.
            numbers.add(values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saveNumberAddsTheContactAndReportsItInHomeAndClassic() throws Exception {
        // The id is copied out so that the stream filter below can use it.
        BackendServer.User user = newUser("72");
        int id = user.id;
        // The provider is registered before login, so the page's first lookup already reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActivityController<Home_Activity> controller = TestSupport.login(user);
        home = controller.get();
        menu(R.id.menu_save_number);
        // The page shows the first entry of the server's numbers array. Its mobile_no and id are
        // what the checks below expect.
        JsonObject number = server.data.getAsJsonArray("numbers").get(0).getAsJsonObject();
        TextView txtnumber = home.findViewById(R.id.txtnumber);
        TestSupport.idleUntil(() -> txtnumber.getText().toString().equals(number.get("mobile_no").getAsString()));

        home.findViewById(R.id.btnsave_number).performClick();
        // Tapping save hands the number to the contacts app through an ACTION_INSERT intent. The
        // test then inserts that intent's PHONE extra itself.
        Intent insert = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The contacts app saves the number; back in the app the fragment reports it.
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, contact);
        // Pausing and resuming the activity is what makes the page look the number up again and
        // report it.
        controller.pause().resume();
        TestSupport.idleUntil(() -> "Number saved".equals(sweetAlertTitle()));
        synchronized (server) {
            // The server must hold exactly one record for this user and number id, even though the
            // page is asked twice.
            assertEquals(1, server.savedNumbers.stream().filter(n -> n.user_id == id && n.number_id == number.get("id").getAsInt()).count());
        }
        confirm();
        // A second tap after confirming finds the number already in contacts and shows the
        // already-saved alert.
        home.findViewById(R.id.btnsave_number).performClick();
        assertEquals("This number is already saved", sweetAlertTitle());
        confirm();
        back();

        // Grid entry 1 opens SaveNumber_Activity. It finds the same contact and gives the same
        // answer.
        Activity save = TestSupport.classic(home, 1, SaveNumber_Activity.class);
        TextView classicNumber = save.findViewById(R.id.txtnumber);
        TestSupport.idleUntil(() -> classicNumber.getText().toString().equals(number.get("mobile_no").getAsString()));
        save.findViewById(R.id.btnsave_number).performClick();
        assertEquals("This number is already saved", sweetAlertTitle());
    }

    @Test
    public void saveNumberRefusedPermissionSendsToTheSettings() throws Exception {
        home = TestSupport.login(newUser("72")).get();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // READ_CONTACTS is denied before the page opens, so opening it requests the permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        menu(R.id.menu_save_number);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // Robolectric only records the request, so the denied result is delivered by calling
        // onRequestPermissionsResult directly.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission is Require.\n\nClick Ok to allow permission manually", sweetAlertTitle());
        confirm();
        // Confirming the alert sends the user to the application details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Still refused: the number is saved through the contacts app.
        home.findViewById(R.id.btnsave_number).performClick();
        // Without the permission the save button still starts the contacts app's insert intent.
        assertEquals(Intent.ACTION_INSERT, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void notificationsListTheStandInsMessagesOrSayNone() throws Exception {
        home = TestSupport.login(newUser("72")).get();
        menu(R.id.menu_notification);
        RecyclerView recycler = home.findViewById(R.id.recycler);
        JsonArray messages = server.data.getAsJsonArray("notifications");
        // One row is expected per notification in the server's data, in the same order.
        TestSupport.idleUntil(() -> recycler.getChildCount() == messages.size());
        for (int i = 0; i < messages.size(); i++) {
            String shown = ((TextView) recycler.getChildAt(i).findViewById(R.id.txt_desc)).getText().toString();
            // Only the first ten characters of each message must begin the shown text. A message
            // shorter than ten characters would make substring throw.
            assertTrue(shown.startsWith(messages.get(i).getAsJsonObject().get("message").getAsString().substring(0, 10)));
        }
        back();

        synchronized (server) {
            // This replaces the notifications with an empty array. The finally block below
            // restores the original array for later tests on the shared server.
            server.data.add("notifications", new JsonArray());
        }
        try {
            menu(R.id.menu_notification);
            TextView none = home.findViewById(R.id.text_NO_friend);
            TestSupport.idleUntil(() -> none.getVisibility() == View.VISIBLE);
            assertEquals("No notifications found", none.getText().toString());
        } finally {
            synchronized (server) {
                server.data.add("notifications", messages);
            }
        }
        back();
    }

    @Test
    public void inviteSharesTheMessageWithTheCodeAndTheReceiverKeepsIt() throws Exception {
        BackendServer.User user = newUser("72");
        // The expected share text is the settings' referral_message followed by
        // "&referrer=utm_source=" and the user's my_pin.
        String message = server.data.getAsJsonObject("settings").get("referral_message").getAsString();
        String pin = user.my_pin;
        home = TestSupport.login(user).get();
        menu(R.id.menu_invite);
        assertEquals(message, ((TextView) home.findViewById(R.id.textView21)).getText().toString());
        assertEquals(pin, ((TextView) home.findViewById(R.id.tv_invite_code)).getText().toString());
        home.findViewById(R.id.btn_invite_code).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(message + "&referrer=utm_source=" + pin, share.getStringExtra(Intent.EXTRA_TEXT));
        back();

        // Grid entry 10 opens InviteActivity. Sharing from there also stores the code under
        // Constants.refer in the preferences.
        Activity invite = TestSupport.classic(home, 10, InviteActivity.class);
        invite.findViewById(R.id.btn_invite_code).performClick();
        TestSupport.idleUntil(() -> true);
        assertEquals(pin, PreferenceHelper.getString(Constants.refer, ""));
        assertEquals(message + "&referrer=utm_source=" + pin, shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactUsAboutAndPrivacyPolicyShowTheStandInsPages() throws Exception {
        home = TestSupport.login(newUser("72")).get();
        JsonObject cms = server.data.getAsJsonObject("cms");
        menu(R.id.menu_contact_us);
        TextView contact = home.findViewById(R.id.txt_desc);
        // The Contact Us page shows the cms contact-us description as its text.
        TestSupport.idleUntil(() -> contact.getText().toString().equals(cms.getAsJsonObject("contact-us").get("description").getAsString()));
        back();
        menu(R.id.menu_about);
        TextView title = home.findViewById(R.id.txt_title), about = home.findViewById(R.id.txt_desc);
        // The About page shows both the title and the description of the cms about-us entry.
        TestSupport.idleUntil(() -> about.getText().toString().equals(cms.getAsJsonObject("about-us").get("description").getAsString()));
        assertEquals(cms.getAsJsonObject("about-us").get("title").getAsString(), title.getText().toString());
        back();

        menu(R.id.menu_privacy_policy);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Privacy Policy is a separate activity, so it is built from the intent that Home started.
        PrivacyPolicy privacy = Robolectric.buildActivity(PrivacyPolicy.class, next).setup().get();
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.txt_title)).getText().toString());
        TextView policy = privacy.findViewById(R.id.tandc);
        assertTrue(policy.getText().toString().endsWith("/" + cms.getAsJsonObject("privacy-policy").get("description").getAsString()));
        // The first URL span equals the whole text, so the policy is shown as a single link ending
        // in the cms description.
        assertEquals(policy.getText().toString(), policy.getUrls()[0].getURL());
        View progress = privacy.findViewById(R.id.LL_progress);
        // After the progress layout hides, the settings' banner ad and app_ads_type have been
        // copied into preferences under "banner" and "app_ads".
        TestSupport.idleUntil(() -> progress.getVisibility() == View.GONE);
        JsonObject settings = server.data.getAsJsonObject("settings");
        assertEquals(settings.getAsJsonObject("ads_list").get("banner").getAsString(), PreferenceHelper.getString("banner", ""));
        assertEquals(settings.get("app_ads_type").getAsString(), PreferenceHelper.getString("app_ads", ""));
    }

    // ---------------------------------------------------------------------------------------------

    /** Registers a user with a free mobile number of the prefix on the stand-in. */
    static BackendServer.User newUser(String prefix) {
        // This tries the prefix followed by an eight-digit, zero-padded counter from 0 until a
        // number is not a key of server.users; for example "72" gives 7200000000, then 7200000001.
        // The search runs under the server's lock, and registration runs after it is released.
        BackendServer server = TestSupport.server();
        String mobile;
        synchronized (server) {
            int n = 0;
            do mobile = String.format("%s%08d", prefix, n++); while (server.users.containsKey(mobile));
        }
        return TestSupport.register("Page Tester", mobile, "secret1");
    }

    private void menu(int item) {
        TestSupport.pickHomeMenuItem(home, item);
    }

    /** The back key on a page of Home: the feed shows again. */
    private void back() {
        // A full key press is a down event followed by an up event. The helper then waits until
        // the container holds Fragment_HomeScreen again and the title reads Home.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Fragment_HomeScreen);
        assertEquals("Home", Home_Activity.txtname.getText().toString());
    }

    private static void confirm() {
        // This taps the SweetAlert confirm button of the latest dialog, then lets queued work run.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        TestSupport.idleUntil(() -> true);
    }
}
