/*
 * Runs an app start end to end under Robolectric. It starts the backend, launches SplashActivity
 * with a launcher intent, and follows the chain of started activities by building each one from
 * the intent the previous one started. It stops at the first screen that starts nothing within one
 * second of looper time. Then it renders that screen's window into a bitmap and writes it as a
 * PNG.
 */
package com.cyrazo.cleancity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cyrazo.cleancity.screen.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The README's start command: launches SplashActivity as Android would, with the backend
 * stand-in up, follows each screen the app starts, prints it, and saves a screenshot of where it
 * lands to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName());
        while (true) {
            // Advancing the main looper's clock by one second lets delayed messages and posted
            // work run before the started intent is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only the latest activity is asked, so an intent started by a screen that was already
            // left behind is not followed.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The class is loaded by the name in the intent's component, so only explicit intents
            // can be followed; one without a component fails here.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Reached " + activity.getClass().getSimpleName());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the configured 360x640 dp
        // screen at xhdpi density.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": target/start-screen.png");
    }
}
