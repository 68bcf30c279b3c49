package com.lanvedor.earn.status;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Application.WatsappStatus_Earn;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendServer;

/** Test helpers: the backend stand-in, started once per run, the phone, a logged-in user, and waiting for the app's answers. */
public final class TestSupport {
    /**
     * One server for the whole run. Users, uploads and transfers pile up across tests, which is
     * why each test needs its own mobile numbers.
     */
    private static BackendServer server;

    private TestSupport() {
    }

    /** Starts the stand-in on a free port of this machine and points the app's API setting at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port.
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // These are set only on the first call, the only time a server is started.
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("photo.feed.url", server.feedUrl());
        }
        return server;
    }

    /**
     * The phone as a user has it: the runtime permissions allowed when the screens ask, and the ANDROID_ID it has from its
     * first boot (Robolectric has none), which WatsappStatus_Earn keeps as the device id when the app starts.
     */
    public static void setUpPhone() {
        // Granted up front, so no screen stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS);
        // The application already exists when a test runs, so the field is set as well as the
        // setting.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c8a7d1e9b3046");
        WatsappStatus_Earn.sDeviceId = "5f2c8a7d1e9b3046";
    }

    /**
     * Registers a user through the stand-in's register endpoint, as Register_Activity posts it: name, mobile_no, password,
     * then further fields as name and value pairs (e.g. "referral_code", a parent's my_pin). Returns the stand-in's user.
     */
    public static BackendServer.User register(String name, String mobile, String password, String... moreFields) {
        BackendServer server = server();
        StringBuilder form = new StringBuilder("name=" + URLEncoder.encode(name, UTF_8) + "&mobile_no=" + URLEncoder.encode(mobile, UTF_8)
                + "&password=" + URLEncoder.encode(password, UTF_8));
        // Fields come in name and value pairs, so an odd count throws. Names are appended without
        // encoding.
        for (int i = 0; i < moreFields.length; i += 2) {
            form.append('&').append(moreFields[i]).append('=').append(URLEncoder.encode(moreFields[i + 1], UTF_8));
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "register").openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(UTF_8));
            }
            // HttpURLConnection throws from getInputStream on a 4xx or 5xx answer, and that turns
            // into an AssertionError.
            JsonObject answer = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), UTF_8), JsonObject.class);
            // The whole answer is the message, so a refusal shows the server's reason.
            assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The server's threads write this map; tests lock on the server whenever they read or
        // change its state.
        synchronized (server) {
            return server.users.get(mobile);
        }
    }

    /** Types the mobile number and password into a new LoginActivity and presses Login. */
    public static void login(String mobile, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_login_mobile_number)).setText(mobile);
        ((EditText) screen.findViewById(R.id.ed_login_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        // LoginActivity finishes once the server has answered the login.
        idleUntil(screen::isFinishing);
    }

    /** Logs the user in on the phone as a user does; the Home_Activity it opens, once Home has loaded what its pages read. */
    public static ActivityController<Home_Activity> login(BackendServer.User user) {
        setUpPhone();
        login(user.mobile_no, user.password);
        // Home is built from the exact intent the login started, after checking it names
        // Home_Activity.
        ActivityController<Home_Activity> home = Robolectric.buildActivity(Home_Activity.class, nextStarted(Home_Activity.class)).setup();
        // These four preferences are written once Home's start-up requests have been answered; the
        // pages read them.
        idleUntil(() -> PreferenceHelper.contains("total_video") && PreferenceHelper.contains("share_message")
                && PreferenceHelper.contains(Constants.terms) && PreferenceHelper.contains(Constants.privacy));
        return home;
    }

    /** Home's classic menu, then the tile at the position of MainActivity's grid: the screen the tile opens. */
    public static <T extends Activity> T classic(Home_Activity home, int position, Class<T> screen) {
        pickHomeMenuItem(home, R.id.menu_classic);
        RecyclerView grid = openNext(MainActivity.class).findViewById(R.id.recycler_view2);
        // The tile's view holder exists only once the grid has laid out that position.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_view).performClick();
        return openNext(screen);
    }

    /** FileProvider keeps the storage roots it first read in a static cache; each test has its own external storage. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // The name of FileProvider's private cache field; clearing it makes the next test's
        // storage roots get read afresh.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The intent of the activity the app started last, taken off the list; null when it started none. */
    public static Intent nextStarted() {
        // This takes the intent off the list, so a second call returns the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity and checks that it is the expected screen; returns its intent. */
    public static Intent nextStarted(Class<?> expected) {
        // Peeking leaves the intent on the list for nextStarted() to take.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        // The intent must name an explicit component; otherwise this throws.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next activity the app starts, checked to be the expected screen, built and set up. */
    public static <T extends Activity> T openNext(Class<T> expected) {
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }

    /** Home's menu button, then the item. */
    public static void pickHomeMenuItem(Home_Activity home, int item) {
        home.findViewById(R.id.iv_home_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        // Runs the main looper once, so work posted by the menu action gets done.
        idleUntil(() -> true);
    }

    /** The message of the latest dialog; "" when there is none. */
    public static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // AlertDialog-style dialogs show their message in android.R.id.message. A dialog without
        // that view gives "".
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** The screen whose window shows the latest dialog. */
    public static Activity latestDialogScreen() {
        // There must be a dialog. Its context is unwrapped, for example from a theme wrapper,
        // until the activity is reached.
        Context context = ShadowDialog.getLatestDialog().getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** The title of the latest dialog when it is a SweetAlertDialog on screen, else null. */
    public static String sweetAlertTitle() {
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText() : null;
    }

    /** The text of the screen's view with the id; "" when the screen has none. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view with the id inside the given view; "" when there is none. */
    public static String text(View view, int id) {
        TextView textView = view.findViewById(id);
        return textView == null ? "" : textView.getText().toString();
    }

    /** Runs the main looper until the condition holds: Retrofit answers from another thread. */
    public static void idleUntil(BooleanSupplier condition) {
        // Give up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idle before each check so callbacks posted from Retrofit's threads have run. A
            // condition that holds on the last pass still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The pause lets the network threads move on between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
