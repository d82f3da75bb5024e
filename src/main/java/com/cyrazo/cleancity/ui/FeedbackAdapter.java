/*
 * Feeds a RecyclerView with feedback entries from GetFeedbackQuery results. setFeedbacks replaces
 * the adapter's own list and redraws every row. Each ItemViewHolder then binds one entry: it loads
 * the entry's image with Picasso and shows a coloured status label chosen by the entry's state, a
 * reformatted timestamp, the address and the comment. A tap on a row goes to the registered
 * OnItemClickListener together with the row's image view.
 */
package com.cyrazo.cleancity.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.GetFeedbackQuery;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(GetFeedbackQuery.List item, View view);
    }

    /**
     * Holds the adapter's own copy of the entries, which setFeedbacks fills, so later changes to
     * the caller's list do not reach the rows.
     */
    private List<GetFeedbackQuery.List> feedbacks = new ArrayList<>();
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    OnItemClickListener itemClickListener;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_feed_item1, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        GetFeedbackQuery.List item = feedbacks.get(position);
        // Only a date parse failure is caught here. The row then keeps the new image, while its
        // text views keep whatever the recycled views last showed.
        try {
            holder.bind(item);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return feedbacks.size();
    }

    public void setFeedbacks(List<GetFeedbackQuery.List> feedbacks) {
        // Clearing and then adding copies the element references rather than keeping the passed
        // list; a null argument makes addAll throw.
        this.feedbacks.clear();
        this.feedbacks.addAll(feedbacks);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView fullnessText;
        final TextView commentText;
        final ImageView imageView;
        final TextView dateText;
        final TextView addressText;
        final TextView authorText;
        final ImageView authorImage;
        /**
         * Reassigned on every bind because holders are recycled, so the click listener reports the
         * entry currently shown.
         */
        GetFeedbackQuery.List feedback;
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(feedback, imageView);
                }
            }
        };

        ItemViewHolder(View itemView) {
            super(itemView);
            // One listener is set per holder, once; it reads the feedback field at click time.
            itemView.setOnClickListener(clickListener);
            fullnessText = itemView.findViewById(R.id.fullness_item);
            commentText = itemView.findViewById(R.id.comment_item);
            imageView = itemView.findViewById(R.id.image_view);
            dateText = itemView.findViewById(R.id.text_view_date);
            addressText = itemView.findViewById(R.id.text_view_address);
            authorText = itemView.findViewById(R.id.text_view_author);
            authorImage = itemView.findViewById(R.id.author_image);
        }

        @SuppressLint("SetTextI18n")
        void bind(GetFeedbackQuery.List item) throws ParseException {
            feedback = item;

            String url = "https://feedback-images.example/" + item.imagePath();

            // The image request starts before the date is parsed, so it still goes out when
            // parsing throws.
            loadImage(url);
            Log.e("IMAGE PATH", item.imagePath());
            String fullness;
            String comment = item.comment();
            String address = "вул.  " + item.address();
            String date = item.date();
            // Keeps the first 19 characters, the length of the yyyy-MM-dd HH:mm:ss pattern, so
            // anything after the seconds is dropped. A shorter string throws
            // StringIndexOutOfBoundsException, which onBindViewHolder does not catch.
            date = date.substring(0,19);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsedDate = dateFormat.parse(date);
            // The parsed value, read in the default time zone, is shown in the device locale's
            // short date and time style.
            date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(parsedDate);
            fullnessText.setTextColor(Color.WHITE);
            // States 1, 2 and 3 each set a label and a background colour; any other value leaves
            // the label as the recycled view last had it.
            switch (item.state()) {
                case 1:
                    fullness = "";
                    fullness += "<b>ЗАПОВНЕНО<b>";
                    fullnessText.setText(Html.fromHtml(fullness));
                    fullnessText.setBackgroundColor(Color.parseColor("#F2994A"));
                    break;
                case 2:
                    fullness = "";
                    fullness += "<b>ПЕРЕПОВНЕНО<b>";
                    fullnessText.setText(Html.fromHtml(fullness));
                    fullnessText.setBackgroundColor(Color.parseColor("#EB5757"));
                    break;
                case 3:
                    fullness = "";
                    fullness += "<b>ЧИСТО<b>";
                    fullnessText.setText(Html.fromHtml(fullness));
                    fullnessText.setBackgroundColor(Color.parseColor("#219653"));
                    break;
            }

            dateText.setText(Html.fromHtml(date));
            addressText.setText(Html.fromHtml(address));
            commentText.setText(comment);
        }

        void loadImage(String path) {
            Picasso.with(imageView.getContext())
                    .load(path)
                    .resize(400, 400)
                    .into(imageView);
        }

    }
}
