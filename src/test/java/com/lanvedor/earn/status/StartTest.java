/*
 * Checks that the start sequence AppStart.run reports is exactly the splash screen followed by the
 * login screen, with nothing opened after login.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanvedor.earn.status.Activity.LoginActivity;
import com.lanvedor.earn.status.Activity.Splash_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The README's start command: Splash_Screen opens the login screen, which waits for the user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensSplashThenLogin() {
        // The list holds the activities in the order they were opened, so the size check also
        // shows that login starts no further screen.
        List<Activity> screens = AppStart.run();
        assertEquals(2, screens.size());
        assertEquals(Splash_Screen.class, screens.get(0).getClass());
        assertEquals(LoginActivity.class, screens.get(1).getClass());
    }
}
