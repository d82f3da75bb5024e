/*
 * Checks that the feed lists the reports held by the Backend, newest first, with each row's
 * fullness label, comment and address. It also checks that the row photo loads and that tapping a
 * row opens the report's photo with ACTION_VIEW. Both reports are added before the activity
 * starts, and both use the same PNG read from the project's drawables, so the list has data on
 * creation.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrazo.cleancity.Idle;
import com.cyrazo.cleancity.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

    @Test
    public void listsTheServersReportsAndOpensAPhoto() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/level1.png"));
        Backend.start();
        Backend.reset();
        Backend.addReport(new JSONObject().put("state", 3).put("garbagePlatformID", 1).put("cityID", "1")
                .put("clientID", "c1").put("debris", false), png);
        Backend.addReport(new JSONObject().put("state", 2).put("garbagePlatformID", 2).put("cityID", "1")
                .put("clientID", "c1").put("debris", true).put("comment", "Переповнений з ранку"), png);

        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.feed_list);
        // Loading is asynchronous, so the test waits for both items first. Without measure and
        // layout at 1080x1920, the RecyclerView has no child views to inspect.
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // Child 0 is the report added second (state 2, with a comment), which shows that the list
        // puts the newest first. Child 1 is the state-3 report, which has no comment.
        View newest = list.getChildAt(0);
        assertEquals("ПЕРЕПОВНЕНО", ((TextView) newest.findViewById(R.id.fullness_item)).getText().toString());
        assertEquals("Переповнений з ранку", ((TextView) newest.findViewById(R.id.comment_item)).getText().toString());
        assertEquals("вул. Ринок, 1", ((TextView) newest.findViewById(R.id.text_view_address)).getText().toString());
        assertEquals("ЧИСТО", ((TextView) list.getChildAt(1).findViewById(R.id.fullness_item)).getText().toString());
        final ImageView photo = newest.findViewById(R.id.image_view);
        Idle.until(() -> photo.getDrawable() != null);

        newest.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // Index 1 of Backend.reports() is the second report added, the one in the tapped row. The
        // opened URL is the image host followed by its stored imagePath.
        String imagePath = Backend.reports().get(1).getString("imagePath");
        assertEquals("https://feedback-images.example/" + imagePath, opened.getDataString());
        assertNotNull(Backend.photo(imagePath));
    }
}
