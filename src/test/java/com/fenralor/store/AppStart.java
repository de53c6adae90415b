/*
 * Starts the app the way a launcher would, follows each screen it opens for a set time, then
 * prints the last screen's visible texts. The launcher intent from the package manager picks the
 * first activity. Each loop idles the main looper and builds any newly started activity.
 */
package com.fenralor.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: runs the manifest's launcher activity under Robolectric (the host that
 * stands in for a device), against the server that -Dstore.api.url names, follows the screens it
 * opens for a few seconds and prints the screen it reaches with the texts it shows.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Media is registered with the application before the first screen is built.
        AppTest.registerMedia(RuntimeEnvironment.getApplication());
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // store.start.seconds sets the run length and defaults to 5. For example,
        // -Dstore.start.seconds=10 gives 10,000 ms.
        long end = System.currentTimeMillis() + Long.getLong("store.start.seconds", 5) * 1000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper before checking for a new screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents with no explicit component are skipped. Each started activity replaces
            // screen, so only the last one is printed, and earlier screens are not finished here.
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                screen = controller.setup().get();
            }
            // The sleep lets real time pass for work that finishes off the main thread.
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Prints the text if there is any, otherwise the hint in brackets, otherwise nothing.
            if (text.length() > 0) {
                System.out.println(indent + text);
            } else if (hint != null) {
                System.out.println(indent + "[" + hint + "]");
            }
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + (i == list.getSelectedItemPosition() ? "(*) " : "( ) ") + list.getAdapter().getItem(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the printout is flat, not nested.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
