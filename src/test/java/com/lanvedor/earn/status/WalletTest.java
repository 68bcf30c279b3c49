/*
 * Tests wallet, redeem and redeem history, both through Home_Activity's pages and through the
 * classic screens of MainActivity's grid. login registers a user, then sets balance and payout
 * number on the server's User under its lock, and keeps the Home it opens in the static home.
 * openWalletPage and classic go through that Home, so each test must log in first. click and
 * answer drive list rows and dialogs and run the main looper afterwards, so the effects of a press
 * show before the next assertion.
 */
package com.lanvedor.earn.status;

import static com.lanvedor.earn.status.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.Redeem_Activity;
import com.lanvedor.earn.status.Activity.Redeem_History;
import com.lanvedor.earn.status.Activity.WalletActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Wallet;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import standin.BackendServer;

/** Wallet, redeem and redeem history, new (Home_Activity's pages) and classic (MainActivity's grid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone's height: the wallet page's history list gets the room left under the counters
public class WalletTest {

    @Test
    public void walletShowsTheBalanceAndCountersTheStandInHolds() throws Exception {
        BackendServer.User user = login("7931000001", 2345);
        // Credits are set after login but before the wallet page is opened, so the page's request
        // reads them from the server.
        synchronized (TestSupport.server()) {
            user.friend_credit = 20;
            user.upload_credit = 10;
        }
        Activity home = openWalletPage();
        assertEquals("Wallet", text(home, R.id.txtname));
        // Only the credits are set by the test; the welcome value comes from what the server holds
        // for any new user.
        assertEquals("100", text(home, R.id.txt_welcome_balance));
        assertEquals("20", text(home, R.id.txt_myChain_balance));
        assertEquals("10", text(home, R.id.txt_uploadstatus_balance));
        assertEquals("0", text(home, R.id.txt_pendingRedeem_balance));

        // Grid item 4 opens the classic wallet, which loads its own balance and so is waited on.
        Activity wallet = classic(4, WalletActivity.class);
        TestSupport.idleUntil(() -> text(wallet, R.id.txt_balance).equals("2345"));
        assertEquals("100", text(wallet, R.id.txt_welcome_balance));
        assertEquals("20", text(wallet, R.id.txt_myChain_balance));
        assertEquals("0", text(wallet, R.id.txt_DirectRefer_balance));
    }

    @Test
    public void redeemFromTheWalletPageTakesThePointsAndBackShowsItInTheWallet() throws Exception {
        BackendServer.User user = login("7931000002", 2000);
        Activity home = openWalletPage();
        home.findViewById(R.id.btn_redeem).performClick();
        RecyclerView types = page();
        assertEquals("Redeem", text(home, R.id.txtname));

        click(types, 1); // Google Pay: no payout number stored yet, so the dialog asks for it
        answer(R.id.mobilenumber, "9876543210", AlertDialog.BUTTON_POSITIVE);
        // The number is stored both in the app's preferences and on the server's user record.
        TestSupport.idleUntil(() -> "9876543210".equals(PreferenceHelper.getString("transfer_number", "")));
        synchronized (TestSupport.server()) {
            assertEquals("9876543210", user.transfer_mobile_no);
        }
        // With a payout number stored, the same item now asks for an amount instead of a number.
        click(types, 1);
        answer(R.id.amount, "650", AlertDialog.BUTTON_POSITIVE);
        // The test expects 1400 left and 600 pending after an amount of 650 is entered.
        TestSupport.idleUntil(() -> PreferenceHelper.getString("balance", "").equals("1400"));
        assertEquals("Your redeem request has been received", TestSupport.latestDialogMessage());

        // The back key goes to Home as a full press, down then up, which brings back the wallet
        // page.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Waits for the page swap and for the balance to refresh, since each happens on its own.
        TestSupport.idleUntil(() -> Home_Activity.fragment instanceof Fragment_Wallet && text(home, R.id.txt_balance).equals("1400"));
        assertEquals("Wallet", text(home, R.id.txtname));
        assertEquals("600", text(home, R.id.txt_pendingRedeem_balance));
        RecyclerView history = page();
        assertEquals("Transaction Type : Google Pay", text(history.getChildAt(0), R.id.name));
        assertEquals("Pending", text(history.getChildAt(0), R.id.status_value));
    }

    @Test
    public void classicRedeemAndItsHistory() throws Exception {
        // The payout number is given at login, so choosing Paytm asks for the amount straight
        // away.
        BackendServer.User user = login("7931000003", 2000, "9123456780");
        Activity redeem = classic(5, Redeem_Activity.class);
        RecyclerView types = waitForRows(() -> redeem.getWindow().getDecorView());
        click(types, 0); // Paytm, 2 % fee
        answer(R.id.amount, "1000", AlertDialog.BUTTON_POSITIVE);
        // With the 2 % fee, 1000 costs 1020, so 2000 falls to 980, and the history row shows 1020
        // as its points.
        TestSupport.idleUntil(() -> text(redeem, R.id.txt_balance).equals("980"));
        synchronized (TestSupport.server()) {
            assertEquals(980, user.balance);
        }

        Activity history = classic(6, Redeem_History.class);
        RecyclerView rows = waitForRows(() -> history.getWindow().getDecorView());
        // The count comes from the adapter, so rows not laid out still count, and only this user's
        // one request must be there.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("Paytm", text(row, R.id.name));
        assertEquals("Mobile Id : 9123456780", text(row, R.id.mobile_no));
        assertEquals("Point : 1020", text(row, R.id.point));
        assertEquals("Status : Pending", text(row, R.id.status));
    }

    @Test
    public void redeemIsRefusedWithoutEnoughCoinsOrAProperNumber() throws Exception {
        BackendServer.User user = login("7931000004", 100);
        Activity home = openWalletPage();
        home.findViewById(R.id.btn_redeem).performClick();
        RecyclerView types = page();

        click(types, 1);
        // An empty number is refused with a toast, and the stored number stays the "0" given at
        // login.
        answer(R.id.mobilenumber, "", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Enter Proper Mobile No", ShadowToast.getTextOfLatestToast());
        assertEquals("0", PreferenceHelper.getString("transfer_number", ""));

        click(types, 1);
        answer(R.id.mobilenumber, "9876543210", AlertDialog.BUTTON_POSITIVE);
        TestSupport.idleUntil(() -> "9876543210".equals(PreferenceHelper.getString("transfer_number", "")));
        click(types, 1);
        // An empty amount is refused before any request is sent.
        answer(R.id.amount, "", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Enter Coins", ShadowToast.getTextOfLatestToast());
        click(types, 1);
        answer(R.id.amount, "600", AlertDialog.BUTTON_POSITIVE);
        // 600 is more than the balance of 100, so the request is expected to be refused.
        TestSupport.idleUntil(() -> TestSupport.latestDialogMessage().startsWith("Not enough coins"));
        synchronized (TestSupport.server()) {
            assertEquals(100, user.balance);
            // Each transfer on the server is checked, so none may belong to this user.
            for (BackendServer.Transfer t : TestSupport.server().transfers) assertTrue(t.user_id != user.id);
        }
    }

    @Test
    public void classicRedeemShowsTheServersFailureOfTheWalletRequest() throws Exception {
        login("7931000005", 500);
        BackendServer server = TestSupport.server();
        JsonElement rules;
        synchronized (server) {
            rules = server.data.remove("rules"); // the stand-in then fails the wallet request with HTTP 500
        }
        // The server is shared by every test in the run, so the removed rules are always put back,
        // even when an assertion fails.
        try {
            Activity redeem = classic(5, Redeem_Activity.class);
            TestSupport.idleUntil(() -> TestSupport.latestDialogMessage().equals("Internal Server Error"));
            // The error dialog must belong to the Redeem screen, not to Home behind it.
            assertSame(redeem, TestSupport.latestDialogScreen());
        } finally {
            synchronized (server) {
                server.data.add("rules", rules);
            }
        }
    }

    /** The Home that the latest login opened. */
    private static Home_Activity home;

    /** Registers a user at the stand-in with the balance and the payout number and logs in. */
    static BackendServer.User login(String mobile, int balance, String transferNumber) {
        // The same password is used for every user, so only the mobile number has to differ
        // between tests.
        BackendServer.User user = TestSupport.register("Tester", mobile, "secret1");
        synchronized (TestSupport.server()) {
            user.balance = balance;
            user.transfer_mobile_no = transferNumber;
        }
        home = TestSupport.login(user).get();
        return user;
    }

    static BackendServer.User login(String mobile, int balance) {
        // "0" is the payout number of a user who has none; the app then asks for one.
        return login(mobile, balance, "0");
    }

    /** Home_Activity's header menu, then the wallet entry; waits for the balance. */
    private static Activity openWalletPage() {
        TestSupport.pickHomeMenuItem(home, R.id.menu_wallet);
        // Waits until the shown balance matches the "balance" preference that login stored.
        TestSupport.idleUntil(() -> text(home, R.id.txt_balance).equals(PreferenceHelper.getString("balance", "")));
        return home;
    }

    /** Opens the classic screen behind the given item of MainActivity's grid. */
    static <T extends Activity> T classic(int position, Class<T> screen) {
        // Goes through the Home of the latest login.
        return TestSupport.classic(home, position, screen);
    }

    /** The list of the given screen (or of Home_Activity's current page) once it has rows. */
    static RecyclerView waitForRows(Supplier<View> screen) {
        TestSupport.idleUntil(() -> {
            // The screen's view may not exist yet, for example a page whose view is still being
            // made, so null counts as not ready.
            RecyclerView list = screen.get() == null ? null : screen.get().findViewById(R.id.recycler_view);
            return list != null && list.getChildCount() > 0;
        });
        return screen.get().findViewById(R.id.recycler_view);
    }

    private static RecyclerView page() {
        // Reads the page that Home_Activity shows now, whichever it is.
        return waitForRows(() -> Home_Activity.fragment.getView());
    }

    private static void click(RecyclerView list, int position) {
        // The row must be laid out; findViewHolderForAdapterPosition gives null for a position not
        // bound yet.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll).performClick();
        // A condition that always holds just runs the main looper once, so the click's effects
        // happen before the next step.
        TestSupport.idleUntil(() -> true);
    }

    /** Types into the latest dialog's field and presses its button. */
    private static void answer(int field, String value, int button) {
        // The latest dialog must be an androidx AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(value);
        dialog.getButton(button).performClick();
        TestSupport.idleUntil(() -> true);
    }
}
