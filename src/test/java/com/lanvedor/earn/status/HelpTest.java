/*
 * Robolectric tests that drive the help, ticket-history and FAQ screens against the in-process
 * BackendServer. Each test logs a user in, opens a screen from MainActivity's grid by index, and
 * then polls with TestSupport.idleUntil until the asynchronous answers have changed the views.
 * Tickets are seeded into, or read from, TestSupport.server().tickets inside a synchronized block
 * on the server object, the lock these tests take before touching ticket state. The FAQ test also
 * registers a browser-like activity so that the VIEW intents the app fires for its links resolve.
 */
package com.lanvedor.earn.status;

import static com.lanvedor.earn.status.TestSupport.text;
import static com.lanvedor.earn.status.WalletTest.classic;
import static com.lanvedor.earn.status.WalletTest.login;
import static com.lanvedor.earn.status.WalletTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lanvedor.earn.status.Activity.FAQ_MORE_Activity;
import com.lanvedor.earn.status.Activity.Help_Activity;
import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.faq_Activity;
import com.lanvedor.earn.status.Fragments.Help_Raise_Ticket_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Help (raise a ticket, ticket history) and FAQ & more, reached from MainActivity's grid. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void raiseTicketChecksItsFieldsAndTheStandInKeepsIt() throws Exception {
        // The returned user is kept so that the stored ticket's user_id can be matched at the end.
        BackendServer.User user = login("7941000001", 0);
        // Grid entry 9 opens Help_Activity. The submit card exists only once the raise-ticket page
        // has been inflated, so the test waits for it before reading the fields.
        Activity help = classic(9, Help_Activity.class);
        TestSupport.idleUntil(() -> help.findViewById(R.id.card_submit) != null);
        EditText title = help.findViewById(R.id.edt_title), question = help.findViewById(R.id.edt_question);

        // With both fields empty the description is checked first. Filling only the question then
        // moves the complaint on to the subject.
        help.findViewById(R.id.card_submit).performClick();
        assertEquals("Enter Description", ShadowToast.getTextOfLatestToast());
        question.setText("My coins for yesterday's share are missing.");
        help.findViewById(R.id.card_submit).performClick();
        assertEquals("Enter Subject", ShadowToast.getTextOfLatestToast());

        title.setText("Missing coins");
        help.findViewById(R.id.card_submit).performClick();
        // The confirmation arrives from the server as an AlertDialog once the request completes.
        // Its positive button resets the form, which the empty title assertion checks.
        TestSupport.idleUntil(() -> TestSupport.latestDialogMessage().equals("Your ticket has been submitted"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An always-true condition still lets queued main-thread work run before the form is read.
        TestSupport.idleUntil(() -> true);
        assertEquals("", title.getText().toString());
        synchronized (TestSupport.server()) {
            // The ticket just submitted is the last element of the server's list.
            BackendServer.Ticket t = TestSupport.server().tickets.get(TestSupport.server().tickets.size() - 1);
            assertEquals(user.id, t.user_id);
            assertEquals("Missing coins", t.title);
            assertEquals("My coins for yesterday's share are missing.", t.question);
        }
    }

    @Test
    public void leavingBeforeTheTicketIsAnsweredKeepsTheApp() throws Exception {
        // This goes the full way from registration through Home's classic menu to grid entry 9.
        // Help_Activity is built from the intent that was started, so the test holds a controller
        // it can destroy.
        Home_Activity home = TestSupport.login(TestSupport.register("Tester", "7941000005", "secret1")).get();
        TestSupport.pickHomeMenuItem(home, R.id.menu_classic);
        TestSupport.openNext(MainActivity.class).ImageViewListClicked(9);
        ActivityController<Help_Activity> help = Robolectric.buildActivity(Help_Activity.class, TestSupport.nextStarted(Help_Activity.class)).setup();
        TestSupport.idleUntil(() -> help.get().findViewById(R.id.card_submit) != null);
        // The fields are taken from the Help_Raise_Ticket_Fragment's own view, which stays
        // referenced after the activity is destroyed.
        View page = help.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Help_Raise_Ticket_Fragment).findFirst().get().getView();
        ((EditText) page.findViewById(R.id.edt_title)).setText("Missing coins");
        ((EditText) page.findViewById(R.id.edt_question)).setText("My coins for yesterday's share are missing.");
        page.findViewById(R.id.card_submit).performClick();
        // The user goes back; the answer arrives after the screen is gone.
        help.pause().stop().destroy();
        // This passes when the late answer hides the progress layout on the destroyed screen
        // without throwing.
        TestSupport.idleUntil(() -> page.findViewById(R.id.LL_progress).getVisibility() == View.GONE);
    }

    @Test
    public void historyTabListsTheUsersTicketsNewestFirst() throws Exception {
        BackendServer.User user = login("7941000002", 0);
        synchronized (TestSupport.server()) {
            // Tickets are appended in order, so "Cannot share" is the newest. Only "Redeem late"
            // gets an answer and a Closed status.
            for (String title : new String[]{"Redeem late", "Cannot share"}) {
                BackendServer.Ticket t = new BackendServer.Ticket();
                t.user_id = user.id;
                t.title = title;
                t.question = "Question about " + title;
                if (title.startsWith("Redeem")) {
                    // The answer carries HTML markup. The row later shows it as "It is paid now.",
                    // with the tags rendered rather than printed.
                    t.answer = "It is <b>paid</b> now.";
                    t.status = "Closed";
                }
                TestSupport.server().tickets.add(t);
            }
        }
        Activity help = classic(9, Help_Activity.class);
        TabLayout tabs = help.findViewById(R.id.Help_tabs);
        TestSupport.idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        TestSupport.idleUntil(() -> true); // the tab reloads its page
        RecyclerView rows = waitForRows(() -> help.getWindow().getDecorView());
        // Both seeded tickets belong to this user, so the history shows two rows. The newest
        // ticket is at index 0.
        TestSupport.idleUntil(() -> rows.getChildCount() == 2);
        View newest = rows.getChildAt(0), oldest = rows.getChildAt(1);
        assertEquals("Title : Cannot share", text(newest, R.id.ticketno));
        // This ticket was saved with no status, yet its row reads Open. Because it has no answer,
        // its answer card is hidden.
        assertEquals("Status : Open", text(newest, R.id.status));
        assertEquals(View.GONE, newest.findViewById(R.id.card_view_ans).getVisibility());
        assertEquals("Question : Question about Redeem late", text(oldest, R.id.title));
        assertEquals("Answer : It is paid now.", text(oldest, R.id.ans));
    }

    @Test
    public void historyShowsEachAnswerAsTheRowsAreReused() throws Exception {
        BackendServer.User user = login("7941000004", 0);
        synchronized (TestSupport.server()) {
            // There are eight tickets, more than the first screen shows, so rows get reused while
            // scrolling. Only the even-numbered tickets are given an answer.
            for (int i = 1; i <= 8; i++) {
                BackendServer.Ticket t = new BackendServer.Ticket();
                t.user_id = user.id;
                t.title = "Ticket " + i;
                t.question = "Question " + i;
                if (i % 2 == 0) {
                    t.answer = "Answer " + i;
                }
                TestSupport.server().tickets.add(t);
            }
        }
        Activity help = classic(9, Help_Activity.class);
        TabLayout tabs = help.findViewById(R.id.Help_tabs);
        TestSupport.idleUntil(() -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        TestSupport.idleUntil(() -> true);
        RecyclerView rows = waitForRows(() -> help.getWindow().getDecorView());
        // The expected text pairs Ticket 2, which has an answer, with Ticket 1, which has none. A
        // reused row that last held an answer must therefore drop it.
        rows.scrollBy(0, 10000); // to the oldest tickets; only even ones are answered
        assertEquals("[[Title : Ticket 2, Question : Question 2, Answer : Answer 2, Status : Open], [Title : Ticket 1, Question : Question 1, Status : Open]]",
                StatusFeedTest.rows(rows).toString());
    }

    @Test
    public void faqListsTheStandInsQuestionsAndTheLinksOpenInABrowser() throws Exception {
        login("7941000003", 0);
        JsonObject cms = TestSupport.server().data.getAsJsonObject("cms");
        // This registers an activity with a VIEW filter for the http and https schemes in
        // Robolectric's package manager, so that the link intents resolve.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        // Grid entry 7 opens FAQ_MORE_Activity.
        Activity more = classic(7, FAQ_MORE_Activity.class);
        more.findViewById(R.id.tandc).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link is a URL whose last path segment is the cms terms description.
        assertTrue(view.getDataString().endsWith("/" + cms.getAsJsonObject("terms").get("description").getAsString()));
        more.findViewById(R.id.privacy).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
                .endsWith("/" + cms.getAsJsonObject("privacy-policy").get("description").getAsString()));

        more.findViewById(R.id.faq).performClick();
        Activity faq = TestSupport.openNext(faq_Activity.class);
        RecyclerView rows = waitForRows(() -> faq.getWindow().getDecorView());
        // The FAQ list has four entries. Row 2 is checked for its answer text as well as its
        // question.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("How do I earn coins?", text(rows.getChildAt(0), R.id.title));
        assertEquals("How do I redeem my coins?", text(rows.getChildAt(2), R.id.title));
        assertEquals("Open Wallet, choose a payout method and enter the coins. Each method has its own minimum.",
                text(rows.getChildAt(2), R.id.ans));
    }
}
