/*
 * Drives the app's Earning, My team and classic friends screens under Robolectric against the
 * BackendServer that TestSupport starts once per run. Each test registers its own users under a
 * distinct mobile prefix, so tests sharing that server do not see each other's teams. team builds
 * a parent with two users registered under the parent's my_pin, and openHomePage logs in and picks
 * a header menu item. fragment, texts and rowOf read the shown page through Home_Activity's static
 * fields and find a text's list row. Screens the app starts are taken with TestSupport.openNext
 * right after the click that starts them.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvedor.earn.status.Activity.MainActivity;
import com.lanvedor.earn.status.Activity.MyFriends_Activity;
import com.lanvedor.earn.status.Activity.New_UI.GroupDetails;
import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Fragments.New_UI.Downline_Fragment;
import com.lanvedor.earn.status.Fragments.New_UI.Groups_Fragment;
import com.lanvedor.earn.status.Fragments.New_UI.Levels_Fragment;
import com.lanvedor.earn.status.Fragments.New_UI.Referral_Fragment;
import com.lanvedor.earn.status.Fragments.New_UI.Self_Fragment;
import com.lanvedor.earn.status.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import standin.BackendServer;

/** Earning and My team pages of Home_Activity, and the classic friends screen, for a user with two referred users. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Test
    public void earningTabsShowSelfDownlineEarningsAndReferrals() {
        // Prefix "91001" gives the mobiles 9100100000 for the parent, 9100100001 for the first
        // user and 9100100002 for the second.
        BackendServer.User[] team = team("91001");
        Home_Activity home = openHomePage(team[0], R.id.menu_earning);
        assertEquals("Earning", Home_Activity.txtname.getText().toString());
        // The parent has uploaded nothing, so the Self page is expected to show its empty text.
        assertTrue(texts(Self_Fragment.class).contains("No history found"));
        // back to the feed and into Earning again: all its pages come back
        home.onBackPressed();
        home.onMenuItemClick(new RoboMenuItem(R.id.menu_earning));
        // Waits for all three tabs, because index 2 is read next and getTabAt returns null past
        // the last tab.
        TestSupport.idleUntil(() -> Home_Activity.tabs.getTabCount() == 3);
        assertEquals("Referral", Home_Activity.tabs.getTabAt(2).getText().toString());
        List<String> downline = texts(Downline_Fragment.class);
        // The whole list is the failure message, so a missing entry shows what the page held
        // instead.
        assertTrue(downline.toString(), downline.contains("Direct referral: " + team[1].name) && downline.contains("50"));
        Home_Activity.tabs.getTabAt(2).select();
        // texts only waits for any text; this waits until the second user's number arrives, and
        // the first user's is then checked without waiting.
        TestSupport.idleUntil(() -> texts(Referral_Fragment.class).contains(team[2].mobile_no));
        assertTrue(texts(Referral_Fragment.class).contains(team[1].mobile_no));
    }

    @Test
    public void myTeamTabsShowLevelsAndGroupsAndAMemberOpensItsTeam() {
        BackendServer.User[] team = team("91002");
        openHomePage(team[0], R.id.menu_my_team);
        assertEquals("Group", Home_Activity.tabs.getTabAt(1).getText().toString());
        List<String> levels = texts(Levels_Fragment.class);
        // Both referred users sit on level one, so the exact label must appear once for each of
        // them.
        assertEquals(levels.toString(), 2, levels.stream().filter("Level 1 : "::equals).count());
        assertTrue(levels.contains(team[2].name));
        TestSupport.idleUntil(() -> texts(Groups_Fragment.class).contains(team[1].mobile_no));
        // The click goes to the RecyclerView's direct child, the row, not to the TextView holding
        // the number.
        View row = rowOf(fragment(Groups_Fragment.class).getView(), team[1].mobile_no);
        row.performClick();
        GroupDetails details = TestSupport.openNext(GroupDetails.class);
        // The id travels as a string, so the expected value is the number turned into text.
        assertEquals("" + team[1].id, details.getIntent().getStringExtra("GroupUser_ID"));
        // The first user referred no one, so the member list is expected to be empty.
        TestSupport.idleUntil(() -> AppStart.texts(details.getWindow().getDecorView()).contains("No members found"));
        assertTrue(AppStart.texts(details.getWindow().getDecorView()).contains(team[1].mobile_no + "'s Team"));
    }

    @Test
    public void aMembersTeamOpenedOfflineSaysSoOnItsOwnScreen() {
        BackendServer.User[] team = team("91005");
        openHomePage(team[0], R.id.menu_my_team);
        TestSupport.idleUntil(() -> texts(Groups_Fragment.class).contains(team[1].mobile_no));
        // The network is dropped only after the group list has loaded, so only the GroupDetails
        // screen opened next sees no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        rowOf(fragment(Groups_Fragment.class).getView(), team[1].mobile_no).performClick();
        GroupDetails details = TestSupport.openNext(GroupDetails.class);
        assertEquals("Check your Internet Connectivity", TestSupport.latestDialogMessage());
        // The offline dialog must belong to GroupDetails, not to the Home screen behind it.
        assertSame(details, TestSupport.latestDialogScreen());
    }

    @Test
    public void classicFriendsListOpensAFriendsTeam() {
        BackendServer.User[] team = team("91003");
        openHomePage(team[0], R.id.menu_classic);
        // the classic grid: item 8 is My Friends
        TestSupport.openNext(MainActivity.class).ImageViewListClicked(8);
        MyFriends_Activity friends = TestSupport.openNext(MyFriends_Activity.class);
        View root = friends.getWindow().getDecorView();
        TestSupport.idleUntil(() -> AppStart.texts(root).contains(team[2].mobile_no));
        rowOf(root, team[2].mobile_no).performClick();
        GroupDetails details = TestSupport.openNext(GroupDetails.class);
        // Both extras are checked: the number under the Constants key and the id as a string.
        assertEquals(team[2].mobile_no, details.getIntent().getStringExtra(Constants.GroupUser_number));
        assertEquals("" + team[2].id, details.getIntent().getStringExtra("GroupUser_ID"));
    }

    @Test
    public void aUserWithoutTeamSeesTheNoTexts() {
        // 9100400000 fits prefix 91004, which no team call in this class uses, so this user has no
        // referrals.
        BackendServer.User alone = TestSupport.register("Alone", "9100400000", "secret1");
        Home_Activity home = openHomePage(alone, R.id.menu_earning);
        assertTrue(texts(Downline_Fragment.class).contains("No downline earnings found"));
        Home_Activity.tabs.getTabAt(2).select();
        TestSupport.idleUntil(() -> texts(Referral_Fragment.class).contains("No referrals found"));
        home.onMenuItemClick(new RoboMenuItem(R.id.menu_my_team));
        TestSupport.idleUntil(() -> texts(Levels_Fragment.class).contains("No levels found")
                && texts(Groups_Fragment.class).contains("No friends found"));
        // Built directly rather than through the classic grid, only to see the friends screen's
        // empty text.
        MyFriends_Activity friends = Robolectric.buildActivity(MyFriends_Activity.class).setup().get();
        TestSupport.idleUntil(() -> AppStart.texts(friends.getWindow().getDecorView()).contains("No friends found"));
    }

    /** A user with two referred users: {parent, first, second}. */
    static BackendServer.User[] team(String prefix) {
        // The parent is registered first because its my_pin only exists after that, and both
        // children pass it as their referral_code.
        BackendServer.User parent = TestSupport.register("Parent " + prefix, prefix + "00000", "secret1");
        return new BackendServer.User[]{parent, TestSupport.register("First " + prefix, prefix + "00001", "secret1", "referral_code", parent.my_pin),
                TestSupport.register("Second " + prefix, prefix + "00002", "secret1", "referral_code", parent.my_pin)};
    }

    /** Logs in, opens Home_Activity and picks the item of its header menu. */
    static Home_Activity openHomePage(BackendServer.User u, int menuItem) {
        // TestSupport.login also sets up the phone and waits for the preferences Home's pages
        // read.
        Home_Activity home = TestSupport.login(u).get();
        TestSupport.pickHomeMenuItem(home, menuItem);
        return home;
    }

    static <F extends Fragment> F fragment(Class<F> type) {
        // Only pages held by the current Home page's child fragment manager are searched.
        for (Fragment f : Home_Activity.fragment.getChildFragmentManager().getFragments()) {
            // A page counts only once its view exists and is shown, so a page not yet laid out or
            // hidden is skipped.
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                return type.cast(f);
            }
        }
        // null while no matching page is shown; texts keeps waiting on that.
        return null;
    }

    /** The texts a page of Home_Activity shows, once its list has arrived. */
    static List<String> texts(Class<? extends Fragment> type) {
        TestSupport.idleUntil(() -> {
            Fragment f = fragment(type);
            // A page is ready once its progress view is GONE and it shows at least one text;
            // fragment never returns a page without a view, so getView is not null here.
            return f != null && f.getView().findViewById(R.id.LL_progress).getVisibility() == View.GONE
                    && AppStart.texts(f.getView()).size() > 0;
        });
        // Looks the page up again after the wait and returns its texts.
        return AppStart.texts(fragment(type).getView());
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    static View rowOf(View root, String text) {
        // The text must be shown inside a RecyclerView row; otherwise find returns null, or the
        // climb runs past the root.
        View found = find(root, text);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        // Only the full text matches; a TextView containing it as part of a longer text does not.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first in child order, so the first matching view in layout order is
                // returned.
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
