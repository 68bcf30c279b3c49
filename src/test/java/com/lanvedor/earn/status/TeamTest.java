package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import standin.BackendServer;

/** Earning and My team pages of Home_Activity, and the classic friends screen, for a user with two referred users. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Test
    public void earningTabsShowSelfDownlineEarningsAndReferrals() {
        BackendServer.User[] team = team("91001");
        Home_Activity home = openHomePage(team[0], R.id.menu_earning);
        assertEquals("Earning", Home_Activity.txtname.getText().toString());
        assertTrue(texts(Self_Fragment.class).contains("No history found"));
        // back to the feed and into Earning again: all its pages come back
        home.onBackPressed();
        home.onMenuItemClick(new RoboMenuItem(R.id.menu_earning));
        TestSupport.idleUntil(() -> Home_Activity.tabs.getTabCount() == 3);
        assertEquals("Referral", Home_Activity.tabs.getTabAt(2).getText().toString());
        List<String> downline = texts(Downline_Fragment.class);
        assertTrue(downline.toString(), downline.contains("Direct referral: " + team[1].name) && downline.contains("50"));
        Home_Activity.tabs.getTabAt(2).select();
        TestSupport.idleUntil(() -> texts(Referral_Fragment.class).contains(team[2].mobile_no));
        assertTrue(texts(Referral_Fragment.class).contains(team[1].mobile_no));
    }

    @Test
    public void myTeamTabsShowLevelsAndGroupsAndAMemberOpensItsTeam() {
        BackendServer.User[] team = team("91002");
        openHomePage(team[0], R.id.menu_my_team);
        assertEquals("Group", Home_Activity.tabs.getTabAt(1).getText().toString());
        List<String> levels = texts(Levels_Fragment.class);
        assertEquals(levels.toString(), 2, levels.stream().filter("Level 1 : "::equals).count());
        assertTrue(levels.contains(team[2].name));
        TestSupport.idleUntil(() -> texts(Groups_Fragment.class).contains(team[1].mobile_no));
        View row = rowOf(fragment(Groups_Fragment.class).getView(), team[1].mobile_no);
        row.performClick();
        GroupDetails details = openNext(GroupDetails.class);
        assertEquals("" + team[1].id, details.getIntent().getStringExtra("GroupUser_ID"));
        TestSupport.idleUntil(() -> AppStart.texts(details.getWindow().getDecorView()).contains("No members found"));
        assertTrue(AppStart.texts(details.getWindow().getDecorView()).contains(team[1].mobile_no + "'s Team"));
    }

    @Test
    public void classicFriendsListOpensAFriendsTeam() {
        BackendServer.User[] team = team("91003");
        openHomePage(team[0], R.id.menu_classic);
        // the classic grid: item 8 is My Friends
        openNext(MainActivity.class).ImageViewListClicked(8);
        MyFriends_Activity friends = openNext(MyFriends_Activity.class);
        View root = friends.getWindow().getDecorView();
        TestSupport.idleUntil(() -> AppStart.texts(root).contains(team[2].mobile_no));
        rowOf(root, team[2].mobile_no).performClick();
        GroupDetails details = openNext(GroupDetails.class);
        assertEquals(team[2].mobile_no, details.getIntent().getStringExtra(Constants.GroupUser_number));
        assertEquals("" + team[2].id, details.getIntent().getStringExtra("GroupUser_ID"));
    }

    @Test
    public void aUserWithoutTeamSeesTheNoTexts() {
        BackendServer.User alone = register("Alone", "9100400000", "");
        Home_Activity home = openHomePage(alone, R.id.menu_earning);
        assertTrue(texts(Downline_Fragment.class).contains("No downline earnings found"));
        Home_Activity.tabs.getTabAt(2).select();
        TestSupport.idleUntil(() -> texts(Referral_Fragment.class).contains("No referrals found"));
        home.onMenuItemClick(new RoboMenuItem(R.id.menu_my_team));
        TestSupport.idleUntil(() -> texts(Levels_Fragment.class).contains("No levels found")
                && texts(Groups_Fragment.class).contains("No friends found"));
        MyFriends_Activity friends = Robolectric.buildActivity(MyFriends_Activity.class).setup().get();
        TestSupport.idleUntil(() -> AppStart.texts(friends.getWindow().getDecorView()).contains("No friends found"));
    }

    /** A user with two referred users: {parent, first, second}. */
    static BackendServer.User[] team(String prefix) {
        BackendServer.User parent = register("Parent " + prefix, prefix + "00000", "");
        return new BackendServer.User[]{parent, register("First " + prefix, prefix + "00001", parent.my_pin),
                register("Second " + prefix, prefix + "00002", parent.my_pin)};
    }

    /** Registers through the stand-in's register endpoint, as Register_Activity posts it. */
    static BackendServer.User register(String name, String mobile, String referralCode) {
        BackendServer server = TestSupport.server();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "register").openConnection();
            c.setDoOutput(true);
            String body = "name=" + URLEncoder.encode(name, "UTF-8") + "&mobile_no=" + mobile + "&password=secret1&referral_code=" + referralCode;
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            c.getInputStream().readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        synchronized (server) {
            return server.users.get(mobile);
        }
    }

    /** Stores what LoginActivity stores on a successful login. */
    static void login(BackendServer.User u) {
        PreferenceHelper.putString("Mobile_Number", u.mobile_no);
        PreferenceHelper.putString("Login_Password", u.password);
        PreferenceHelper.putString("username", u.name);
        PreferenceHelper.putString("mobile_no", u.mobile_no);
        PreferenceHelper.putString("referral_code", u.referral_code);
        PreferenceHelper.putString("my_pin", u.my_pin);
        PreferenceHelper.putString("parent_id", "" + u.parent_id);
        PreferenceHelper.putString("id", "" + u.id);
        PreferenceHelper.putString("balance", "" + u.balance);
        PreferenceHelper.putBoolean("Login", true);
        PreferenceHelper.putString("password", u.password);
        PreferenceHelper.putBoolean("boolean", true);
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true);
    }

    /** Logs in, opens Home_Activity and picks the item of its header menu. */
    static Home_Activity openHomePage(BackendServer.User u, int menuItem) {
        TestSupport.grantPermissions();
        login(u);
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.iv_home_menu).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(menuItem, 0);
        TestSupport.idleUntil(() -> true);
        return home;
    }

    /** The activity the app started last, built and set up. */
    static <T extends Activity> T openNext(Class<T> type) {
        TestSupport.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <F extends Fragment> F fragment(Class<F> type) {
        for (Fragment f : Home_Activity.fragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The texts a page of Home_Activity shows, once its list has arrived. */
    static List<String> texts(Class<? extends Fragment> type) {
        TestSupport.idleUntil(() -> {
            Fragment f = fragment(type);
            return f != null && f.getView().findViewById(R.id.LL_progress).getVisibility() == View.GONE
                    && AppStart.texts(f.getView()).size() > 0;
        });
        return AppStart.texts(fragment(type).getView());
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    static View rowOf(View root, String text) {
        View found = find(root, text);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
