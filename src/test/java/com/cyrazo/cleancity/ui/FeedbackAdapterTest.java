/*
 * Runs FeedbackAdapter on GetFeedbackQuery.List items and binds one view holder to each position
 * in turn. It checks the label and background colour for each state code, that the date is read
 * from its first 19 characters, and that a date in another layout leaves the holder as it was.
 */
package com.cyrazo.cleancity.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.cyrazo.cleancity.data.GetFeedbackQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAdapterTest {

    private static GetFeedbackQuery.List item(int state, String date) {
        // Only the state and date vary; every other field of the item is fixed.
        return new GetFeedbackQuery.List("Feedback", state, 1, date, "a.jpg", "коментар", 3, false,
                "Зелена, 20", "Олена Коваль", 0);
    }

    private static int background(FeedbackAdapter.ItemViewHolder holder) {
        // The background is expected to be a ColorDrawable; its colour is what is compared.
        return ((ColorDrawable) holder.fullnessText.getBackground()).getColor();
    }

    @Test
    public void statesGetTheirLabelAndColour() {
        FeedbackAdapter adapter = new FeedbackAdapter();
        adapter.setFeedbacks(Arrays.asList(item(1, "2026-12-16 15:04:05"), item(2, "2026-12-16 15:04:05"),
                item(3, "2026-12-16 15:04:05")));
        // One holder is bound to each position in turn, as a recycled row would be.
        FeedbackAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // States 1, 2 and 3 give full, overfull and clean, in that order, each with its own
        // colour.
        String[] labels = {"ЗАПОВНЕНО", "ПЕРЕПОВНЕНО", "ЧИСТО"};
        int[] colours = {Color.parseColor("#F2994A"), Color.parseColor("#EB5757"), Color.parseColor("#219653")};
        for (int i = 0; i < 3; i++) {
            adapter.onBindViewHolder(holder, i);
            assertEquals(labels[i], holder.fullnessText.getText().toString());
            assertEquals(colours[i], background(holder));
        }
    }

    @Test
    public void dateIsParsedFromItsFirst19CharactersAndAMalformedOneStopsTheBind() throws Exception {
        FeedbackAdapter adapter = new FeedbackAdapter();
        // The first date has a fractional part and an offset after its first 19 characters; the
        // second puts a T between date and time, which the "yyyy-MM-dd HH:mm:ss" layout does not
        // accept.
        adapter.setFeedbacks(Arrays.asList(item(3, "2026-12-16 15:04:05.123+02"), item(1, "2026-12-16T16:00:00")));
        FeedbackAdapter.ItemViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        // The expected text is the short date and time, in the default locale, of the first 19
        // characters alone.
        String expected = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-16 15:04:05"));
        assertEquals(expected, holder.dateText.getText().toString());

        adapter.onBindViewHolder(holder, 1);
        assertEquals(adapter.getItemCount(), 2);
        // Item 1 has state 1, yet the holder still shows item 0's label and date, so that bind
        // stopped before it changed them.
        assertEquals("ЧИСТО", holder.fullnessText.getText().toString());
        assertEquals(expected, holder.dateText.getText().toString());
    }
}
