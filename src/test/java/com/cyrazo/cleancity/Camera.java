package com.cyrazo.cleancity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Plays the camera app: takes the capture intent the activity started, writes a picture to the
 * content URI it names and hands the result back.
 */
public final class Camera {
    private Camera() {
    }

    /**
     * FileProvider keeps its roots in a static cache; each test has its own external storage
     * folder, so the cache is emptied before a test takes photos.
     */
    public static void forgetProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static byte[] takePhoto(Activity activity) throws Exception {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cyrazo.cleancity.provider", output.getAuthority());
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/level2.png"));
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(picture);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        return picture;
    }

    /** The user leaves the camera app without taking a picture. */
    public static void cancel(Activity activity) {
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
    }
}
