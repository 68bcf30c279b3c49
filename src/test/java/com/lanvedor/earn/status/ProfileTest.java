/*
 * Robolectric tests of Profile_Activity, opened from Home's menu, against BackendServer. A save
 * finishes the screen and a fresh Profile_Activity is started. reopened therefore waits for the
 * finish, checks the "Profile " toast and builds the next started activity, and assertions run on
 * that new instance. page waits until a fragment of the given type has a view, and pick drives the
 * place-list dialog that the country, state and city fields open. The Gallery providers,
 * registered under the "media" authority, serve a single image file whose bytes are compared with
 * what the server received.
 */
package com.lanvedor.earn.status;

import static com.lanvedor.earn.status.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.New_UI.Profile_Activity;
import com.lanvedor.earn.status.Fragments.New_UI.Other_Details_Fragment;
import com.lanvedor.earn.status.Fragments.New_UI.Personal_Details_Fragment;
import com.lanvedor.earn.status.Utils.Constants;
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
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** Profile_Activity opened from Home's menu: personal details with the place pickers, other details, the image. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The shared server and the Robolectric application, used for reading server state and started
     * intents.
     */
    private final BackendServer server = TestSupport.server();
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's gallery: one picked image, its file path (the DATA column) and its content. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so that pickAndUpload can set the file before Robolectric creates the provider
         * instance. query and openFile throw if it is unset.
         */
        static File image;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection is ignored. Every query returns one row whose DATA column holds the
            // image's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{image.getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Closing a real descriptor here needs java.io opened to Robolectric: this one is left open.
            return new ParcelFileDescriptor(ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY)) {
                @Override
                public void close() {
                }
            };
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as a PNG image.
            return "image/png";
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
    public void personalDetailsWithPickedPlacesAreSavedAndShownReopened() throws Exception {
        BackendServer.User user = PagesTest.newUser("73");
        Profile_Activity profile = open(user);
        View personal = page(profile, Personal_Details_Fragment.class);
        personal.findViewById(R.id.btn_edit).performClick();
        // Before a country is picked, tapping state complains about the country. Tapping city
        // complains about the state.
        personal.findViewById(R.id.edt_state).performClick();
        assertEquals("Please Select Country first..", ShadowToast.getTextOfLatestToast());
        personal.findViewById(R.id.edt_city).performClick();
        assertEquals("Please Select State first..", ShadowToast.getTextOfLatestToast());
        pick(personal, R.id.edt_country, "India", null);
        // Gujarat must be listed under India while Bagmati must not be, and Mumbai must be absent
        // from Gujarat's cities.
        pick(personal, R.id.edt_state, "Gujarat", "Bagmati");
        pick(personal, R.id.edt_city, "Surat", "Mumbai");
        String[] fields = {"Asha", "Patel", "asha@example.com", "12 Lake Road", "Near the park", "395001"};
        int[] ids = {R.id.edt_fname, R.id.edt_lname, R.id.edt_email, R.id.edt_address1, R.id.edt_address2, R.id.edt_pincode};
        for (int i = 0; i < ids.length; i++) ((TextView) personal.findViewById(ids[i])).setText(fields[i]);
        ((RadioButton) personal.findViewById(R.id.rb_female)).setChecked(true);
        personal.findViewById(R.id.edt_dob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 means May. The field shows 1990-5-17 without
        // zero padding.
        date.updateDate(1990, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> text(personal, R.id.edt_dob).equals("1990-5-17"));
        personal.findViewById(R.id.btn_save).performClick();

        // Saving finishes this screen. The checks run on the Profile_Activity that is started in
        // its place.
        Profile_Activity again = reopened(profile);
        View shown = page(again, Personal_Details_Fragment.class);
        TestSupport.idleUntil(() -> text(shown, R.id.edt_city).equals("Surat"));
        for (int i = 0; i < ids.length; i++) assertEquals(fields[i], text(shown, ids[i]));
        assertEquals("India", text(shown, R.id.edt_country));
        assertEquals("Gujarat", text(shown, R.id.edt_state));
        assertEquals("1990-5-17", text(shown, R.id.edt_dob));
        assertTrue(((RadioButton) shown.findViewById(R.id.rb_female)).isChecked());

        // Another country: the state and city of the old one go with it.
        shown.findViewById(R.id.btn_edit).performClick();
        // After Nepal is picked, tapping city complains about the state again, which shows the old
        // state was cleared.
        pick(shown, R.id.edt_country, "Nepal", null);
        shown.findViewById(R.id.edt_city).performClick();
        assertEquals("Please Select State first..", ShadowToast.getTextOfLatestToast());
        pick(shown, R.id.edt_state, "Bagmati", "Gujarat");
        shown.findViewById(R.id.btn_save).performClick();
        reopened(again);
        synchronized (server) {
            // After this save, country and state hold their new ids and the city id is empty,
            // since no city was picked for the new state.
            assertEquals("[102, 4, ]", List.of(user.profile.get("country_id"), user.profile.get("state_id"), user.profile.get("city_id")).toString());
        }
    }

    @Test
    public void otherDetailsAreSavedAndShownReopened() throws Exception {
        BackendServer.User user = PagesTest.newUser("73");
        Profile_Activity profile = open(user);
        // The tab layout is static on Profile_Activity. Tab 1 shows Other_Details_Fragment.
        Profile_Activity.tabLayout.getTabAt(1).select();
        View other = page(profile, Other_Details_Fragment.class);
        other.findViewById(R.id.btn_edit).performClick();
        String[] fields = {"Teacher", "Music", "30000", "Married", "B.Ed", "4", "Hindu"};
        int[] ids = {R.id.edt_occupation, R.id.edt_interest, R.id.edt_income, R.id.edt_relationStatus, R.id.edt_education,
                R.id.edt_familyMember, R.id.edt_religion};
        for (int i = 0; i < ids.length; i++) ((TextView) other.findViewById(ids[i])).setText(fields[i]);
        other.findViewById(R.id.btn_save).performClick();

        Profile_Activity again = reopened(profile);
        View shown = page(again, Other_Details_Fragment.class);
        for (int i = 0; i < ids.length; i++) assertEquals(fields[i], text(shown, ids[i]));
        // The personal details were not sent, so they are kept.
        assertEquals(user.name, text(page(again, Personal_Details_Fragment.class), R.id.edt_fname));
    }

    /** A gallery that gives no file path for the picked image, as recent Android versions do. */
    public static class PathlessGallery extends Gallery {
        /**
         * DATA is null here, so the bytes that pickAndUpload compares must come through openFile.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{null});
            return cursor;
        }
    }

    @Test
    public void leavingBeforeBothSavesAreAnsweredKeepsTheApp() throws Exception {
        Home_Activity home = TestSupport.login(PagesTest.newUser("73")).get();
        TestSupport.pickHomeMenuItem(home, R.id.menu_profile);
        // Profile_Activity is built from the started intent so the test holds a controller it can
        // destroy.
        ActivityController<Profile_Activity> profile = Robolectric.buildActivity(Profile_Activity.class, TestSupport.nextStarted(Profile_Activity.class)).setup();
        List<Dialog> saving = new ArrayList<>();
        for (Class<? extends Fragment> type : List.of(Personal_Details_Fragment.class, Other_Details_Fragment.class)) {
            View page = page(profile.get(), type);
            page.findViewById(R.id.btn_edit).performClick();
            page.findViewById(R.id.btn_save).performClick();
            // Each save shows a dialog, and both are kept. The test passes once both dialogs'
            // windows become hidden after the screen is destroyed.
            saving.add(ShadowDialog.getLatestDialog());
        }
        // The user leaves the screen; both answers arrive after it is gone.
        profile.pause().stop().destroy();
        TestSupport.idleUntil(() -> saving.stream().allMatch(d -> d.getWindow().getDecorView().getVisibility() == View.GONE));
    }

    @Test
    public void pickedProfileImageIsUploadedAndItsUrlShown() throws Exception {
        pickAndUpload(Gallery.class);
    }

    @Test
    public void pickedImageWithoutAFilePathIsUploadedToo() throws Exception {
        pickAndUpload(PathlessGallery.class);
    }

    @Test
    public void aProfileWithoutANameOpensWithItsDetails() {
        BackendServer.User user = PagesTest.newUser("73");
        synchronized (server) {
            // With no name and only a last name, opening the profile must not fail, and the last
            // name must be shown.
            user.name = null;
            user.profile.put("lname", "Patel");
        }
        View personal = page(open(user), Personal_Details_Fragment.class);
        assertEquals("Patel", text(personal, R.id.edt_lname));
    }

    // ---------------------------------------------------------------------------------------------

    /** Picks the image from the gallery and checks that the stand-in got it and the screen shows its url. */
    private void pickAndUpload(Class<? extends Gallery> gallery) throws Exception {
        BackendServer.User user = PagesTest.newUser("73");
        // The PNG resource is copied into a cache file that the provider serves.
        Gallery.image = new File(app.getCacheDir(), "me.png");
        try (InputStream in = getClass().getResourceAsStream("/standin/media/photo01.png")) {
            Files.write(Gallery.image.toPath(), in.readAllBytes());
        }
        // The chosen provider class is registered under the "media" authority, which the result
        // uri below points into.
        Robolectric.setupContentProvider(gallery, "media");
        Profile_Activity profile = open(user);
        profile.findViewById(R.id.img_profile).performClick();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // This delivers the picker's answer straight to the activity, with a content uri inside
        // that authority.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        reopened(profile);
        String url;
        synchronized (server) {
            // The url saved in the profile must match an upload whose bytes equal the image file.
            // findFirst().get() throws if there is none.
            url = user.profile.get("profile_image");
            BackendServer.Upload upload = server.uploads.stream().filter(u -> u.url.equals(url)).findFirst().get();
            assertArrayEquals(Files.readAllBytes(Gallery.image.toPath()), upload.bytes);
        }
        // The same url ends up in the preferences under Constants.user_ProfileImage once the
        // screen has handled the answer.
        TestSupport.idleUntil(() -> url.equals(PreferenceHelper.getString(Constants.user_ProfileImage, "")));
    }

    /** Logs the user in, Home's menu, then "Profile": the profile screen once its details arrived. */
    private Profile_Activity open(BackendServer.User user) {
        Home_Activity home = TestSupport.login(user).get();
        TestSupport.pickHomeMenuItem(home, R.id.menu_profile);
        // openNext waits for and builds the Profile_Activity that the menu started.
        return TestSupport.openNext(Profile_Activity.class);
    }

    /** After a save: the toast, and the screen opened again in place of this one. */
    private Profile_Activity reopened(Profile_Activity profile) {
        // This waits until the save finishes the screen. The toast then begins with "Profile ".
        TestSupport.idleUntil(profile::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Profile "));
        return TestSupport.openNext(Profile_Activity.class);
    }

    private static View page(Profile_Activity profile, Class<? extends Fragment> type) {
        // The fragment may not be added or inflated yet, so the helper polls until both are true.
        TestSupport.idleUntil(() -> fragment(profile, type) != null && fragment(profile, type).getView() != null);
        return fragment(profile, type).getView();
    }

    private static Fragment fragment(Profile_Activity profile, Class<? extends Fragment> type) {
        // This returns the first fragment of the type, or null when none is attached.
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** Taps the field, then the row named so in the list it opens; a name of another country or state is not listed. */
    private static void pick(View page, int field, String name, String notListed) {
        page.findViewById(field).performClick();
        // The place list lives in the latest dialog. Rows arrive asynchronously, so the helper
        // waits for the named one.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_Country);
        TestSupport.idleUntil(() -> row(list, name) != null);
        if (notListed != null) assertNull(row(list, notListed));
        row(list, name).performClick();
        assertEquals(name, text(page, field));
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows currently laid out as children are searched, so a name further down the
            // list is not found.
            if (text(list.getChildAt(i), R.id.txt_place).equals(name)) return list.getChildAt(i);
        }
        return null;
    }
}
