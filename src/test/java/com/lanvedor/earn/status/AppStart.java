/*
 * run sets each screen up and idles, then turns the next started intent into the next screen. It
 * stops when nothing more has started. start only prints what run collected. texts, the
 * visible-text walk, is shared with the other tests for reading dialogs and lists.
 */
package com.lanvedor.earn.status;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.lanvedor.earn.status.Activity.Splash_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in its host (Robolectric) against the backend stand-in (or the server
 * that api.base.url names), launches Splash_Screen, follows the screens it opens and prints each
 * screen's class and the texts it shows. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        for (Activity screen : run()) {
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : texts(screen.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
    }

    /** Launches the app and returns the screens it opened, in order. */
    static List<Activity> run() {
        if (System.getProperty("api.base.url") == null) {
            TestSupport.server();
        }
        TestSupport.setUpPhone();
        List<Activity> screens = new ArrayList<>();
        Activity screen = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        // The cap of ten ends the walk even when screens keep starting one another.
        while (screen != null && screens.size() < 10) {
            screens.add(screen);
            TestSupport.idleUntil(() -> true);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The intent itself goes to buildActivity so the next screen gets its extras. Only
            // explicit intents work here, since the class is taken from getComponent().
            screen = next == null ? null
                    : (Activity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        return screens;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks depth-first in child order. A view that is not shown, for instance because an ancestor
     * is hidden, contributes nothing, and neither do its children. An empty TextView contributes
     * its hint instead, so an empty password field with hint "Enter password" yields "Enter
     * password".
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
