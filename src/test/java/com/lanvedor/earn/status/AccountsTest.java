/*
 * Robolectric tests that drive the account screens against the BackendServer from
 * TestSupport.server(). They then check what the app kept in preferences and SessionManager,
 * together with the users the server now holds. setUp runs before every test and calls
 * TestSupport.setUpPhone(). Accounts are created on the server through register and read back
 * through user, which holds the server's lock while it looks the mobile up. Each test registers
 * its own mobile numbers, so no test relies on a user that another test created.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lanvedor.earn.status.Activity.ForgotPassActivity;
import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.Register_Activity;
import com.lanvedor.earn.status.Activity.ResetScreen_Activity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import standin.BackendServer;

/** Log in, skip, register (with an install referrer's code), forgot and reset password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        TestSupport.setUpPhone();
    }

    /**
     * After login the preferences mirror the server's record of this user. A new account's balance
     * reads "100" and its transfer count "0", "boolean" is true, and SessionManager reports a
     * logged-in session.
     */
    @Test
    public void loginStoresTheAccountAndOpensHome() throws Exception {
        String id = register("7311000001", "secret1");
        TestSupport.login("7311000001", "secret1");
        TestSupport.nextStarted(Home_Activity.class);
        BackendServer.User user = user("7311000001");
        assertEquals(id, PreferenceHelper.getString("id", ""));
        assertEquals(user.name, PreferenceHelper.getString("username", ""));
        assertEquals(user.referral_code, PreferenceHelper.getString("referral_code", null));
        assertEquals(user.my_pin, PreferenceHelper.getString("my_pin", ""));
        assertEquals("100", PreferenceHelper.getString("balance", ""));
        assertEquals("0", PreferenceHelper.getString("transfer_number", ""));
        assertTrue(PreferenceHelper.getBoolean("boolean", false));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    /**
     * The screen's checks run in order: an empty mobile is reported first, then an empty password,
     * and only a filled form reaches the server. The server's refusal arrives asynchronously as a
     * SweetAlertDialog, so the test waits for that dialog. The screen then stays open and no
     * activity has been started.
     */
    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        register("7311000002", "secret2");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter valid Mobile Number/ Email Address", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_login_mobile_number)).setText("7311000002");
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_login_password)).setText("wrong-one");
        screen.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals("Invalid mobile number or password", TestSupport.sweetAlertTitle());
        assertFalse(screen.isFinishing());
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void skipLoginOpensHomeAsGuest() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.txt_skipLogin).performClick();
        TestSupport.nextStarted(Home_Activity.class);
        // getBoolean gets true as its default here. This assertion therefore passes only if the
        // skip actually wrote "boolean" as false, rather than leaving it unset.
        assertFalse(PreferenceHelper.getBoolean("boolean", true));
        assertFalse(new SessionManager(screen).isLoggedIn());
    }

    /**
     * The parent's my_pin travels as "utm_source=<pin>" in an INSTALL_REFERRER broadcast. The
     * register screen is then expected to prefill its refer code field with exactly that pin.
     */
    @Test
    public void registerWithTheInstallReferrersCodeRecordsTheParent() throws Exception {
        String parentId = register("7311000003", "secret3");
        String pin = user("7311000003").my_pin;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=" + pin));
        TestSupport.idleUntil(() -> true);
        Register_Activity screen = Robolectric.buildActivity(Register_Activity.class).setup().get();
        EditText code = screen.findViewById(R.id.ed_register_refer_code);
        // The field may be filled only after setup has returned, so the test waits for it instead
        // of reading it at once.
        TestSupport.idleUntil(() -> code.getText().toString().equals(pin));
        fill(screen, pin, "Ravi Kumar", "7311000004", "secret4", "secret4");
        screen.findViewById(R.id.cb_register_terms_conditions).performClick();
        screen.findViewById(R.id.btn_register).performClick();
        TestSupport.idleUntil(screen::isFinishing);
        TestSupport.nextStarted(Home_Activity.class);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        BackendServer.User user = user("7311000004");
        assertEquals("" + user.id, PreferenceHelper.getString("id", ""));
        // The "referral_code" preference holds the code that was used, which is the parent's pin,
        // not a code of the new user's own. The server links the two accounts by storing the
        // parent's id as parent_id.
        assertEquals(pin, PreferenceHelper.getString("referral_code", ""));
        assertEquals(parentId, "" + user.parent_id);
        assertEquals("secret4", user.password);
        assertEquals("Ravi Kumar", user.name);
        assertTrue(new SessionManager(screen).isLoggedIn());
    }

    @Test
    public void registerChecksItsFieldsAndATakenNumber() throws Exception {
        register("7311000005", "secret5");
        String pin = user("7311000005").my_pin;
        Register_Activity screen = Robolectric.buildActivity(Register_Activity.class).setup().get();
        EditText code = screen.findViewById(R.id.ed_register_refer_code);
        TestSupport.idleUntil(() -> "Enter refer code".equals("" + code.getHint()));
        // Each row holds refer code, name, mobile, password, confirmation and the expected toast.
        // Each row breaks one rule while the other fields stay valid, so the toast can only come
        // from that rule. For example, "73110" has five digits, so only the mobile check can fail,
        // and "sec" has three characters, under the minimum of six. The last row is fully valid
        // except that the terms box is still unticked.
        String[][] cases = {
                {"", "Asha", "7311000006", "secret6", "secret6", "Please Enter Refercode"},
                {pin, "Asha", "73110", "secret6", "secret6", "Enter valid mobile number"},
                {pin, "Asha", "7311000006", "", "", "Enter password"},
                {pin, "Asha", "7311000006", "sec", "sec", "Password minimum length is 6"},
                {pin, "Asha", "7311000006", "secret6", "secret7", "Password not matched"},
                {pin, "", "7311000006", "secret6", "secret6", "Enter Username"},
                {pin, "Asha", "7311000006", "secret6", "secret6", "Agree with our terms and Condition"}};
        // fill rewrites all five fields on every pass, so nothing from an earlier row carries
        // over. The checkbox is never touched in the loop, so it stays unticked throughout.
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2], c[3], c[4]);
            screen.findViewById(R.id.btn_register).performClick();
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // A valid form whose mobile is already registered. The server's refusal shows as an
        // AlertDialog message, the screen stays open and the existing account keeps its password.
        fill(screen, pin, "Asha", "7311000005", "secret6", "secret6");
        screen.findViewById(R.id.cb_register_terms_conditions).performClick();
        screen.findViewById(R.id.btn_register).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("This mobile number is already registered", TestSupport.latestDialogMessage());
        assertFalse(screen.isFinishing());
        assertEquals("secret5", user("7311000005").password);
    }

    /**
     * The forgot form takes name, mobile and the current password. Once it finishes, the account's
     * id is in the preferences and the reset screen sets the new password. Afterwards the old
     * password gets the error dialog and leaves the login screen open, while the new password
     * reaches Home.
     */
    @Test
    public void forgotAndResetChangeThePassword() throws Exception {
        String id = register("7311000007", "oldpass7");
        ForgotPassActivity forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.ed_forgotpwd_name)).setText("Asha 7311000007");
        ((EditText) forgot.findViewById(R.id.ed_forgotpwd_mobile)).setText("7311000007");
        ((EditText) forgot.findViewById(R.id.ed_forgotpwd_password)).setText("oldpass7");
        forgot.findViewById(R.id.btn_forgotpwd_submit).performClick();
        TestSupport.idleUntil(forgot::isFinishing);
        assertEquals(id, PreferenceHelper.getString("id", ""));
        ResetScreen_Activity reset = TestSupport.openNext(ResetScreen_Activity.class);
        ((EditText) reset.findViewById(R.id.ed_reset_password)).setText("newpass7");
        ((EditText) reset.findViewById(R.id.ed_reset_confirm_password)).setText("newpass7");
        reset.findViewById(R.id.btn_reset_submit).performClick();
        TestSupport.idleUntil(reset::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        Activity old = TestSupport.openNext(LoginActivity.class);
        ((EditText) old.findViewById(R.id.ed_login_mobile_number)).setText("7311000007");
        ((EditText) old.findViewById(R.id.ed_login_password)).setText("oldpass7");
        old.findViewById(R.id.btn_login).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertFalse(old.isFinishing());
        TestSupport.login("7311000007", "newpass7");
        TestSupport.nextStarted(Home_Activity.class);
    }

    /**
     * Logging in first makes the logout icon visible in MainActivity. Confirming the dialog
     * finishes MainActivity, starts LoginActivity, and removes the "id" and "boolean" keys
     * altogether rather than blanking them.
     */
    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() throws Exception {
        register("7311000008", "secret8");
        TestSupport.login("7311000008", "secret8");
        TestSupport.nextStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View logout = main.findViewById(R.id.iv_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(main::isFinishing);
        TestSupport.nextStarted(LoginActivity.class);
        assertFalse(PreferenceHelper.contains("id"));
        assertFalse(PreferenceHelper.contains("boolean"));
        assertFalse(new SessionManager(main).isLoggedIn());
    }

    /** Registers "Asha <mobile>" on the stand-in; returns the user's id as the app keeps it. */
    private static String register(String mobile, String password) {
        return "" + TestSupport.register("Asha " + mobile, mobile, password).id;
    }

    /**
     * Sets all five register fields; an empty string clears a field, which is how the validation
     * rows leave one out.
     */
    private static void fill(Activity screen, String code, String name, String mobile, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.ed_register_refer_code)).setText(code);
        ((EditText) screen.findViewById(R.id.ed_registration_username)).setText(name);
        ((EditText) screen.findViewById(R.id.ed_register_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.ed_register_password)).setText(password);
        ((EditText) screen.findViewById(R.id.ed_register_confirm_password)).setText(confirm);
    }

    /**
     * Looks the mobile up in the server's users while holding its lock, the same lock
     * ClassicStatusTest takes around server data.
     */
    private BackendServer.User user(String mobile) {
        synchronized (server) {
            return server.users.get(mobile);
        }
    }
}
