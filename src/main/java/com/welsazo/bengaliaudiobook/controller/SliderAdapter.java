/*
 * Feeds a ViewPager2 slider of Series cards showing image, name and author. Tapping a card starts
 * SeriesListPage with the series name as an extra. To keep the slider scrolling, binding the
 * second-to-last item posts a task that appends the list to itself. The shared list keeps doubling
 * as the user pages on.
 */
package com.welsazo.bengaliaudiobook.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.model.Series;
import com.welsazo.bengaliaudiobook.view.SeriesListPage;

import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private ArrayList<Series> seriesArrayList;
    private ViewPager2 viewPager2;
    private Context context;
    /**
     * ArrayList.addAll copies its argument before appending, so adding the list to itself doubles
     * it: five series become ten, with the same order repeated. notifyDataSetChanged then rebinds
     * everything.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            seriesArrayList.addAll(seriesArrayList);
            notifyDataSetChanged();
        }
    };
    /**
     * The extra under this key carries the tapped series name.
     */
    public static final String SERIES_KEY = "genre-key";

    public SliderAdapter(ViewPager2 viewPager2,ArrayList<Series> seriesArrayList, Context context) {
        this.viewPager2 = viewPager2;
        this.seriesArrayList = seriesArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item_container, parent, false);
        final SliderViewHolder sliderViewHolder = new SliderViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(parent.getContext(), SeriesListPage.class);
                // Lets startActivity work when context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(SERIES_KEY,seriesArrayList.get(sliderViewHolder.getAdapterPosition()).getName());
                context.startActivity(i);
            }
        });
        return sliderViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        // getImageUrl() must be non-null; an empty string loads the bundled book drawable instead.
        if (seriesArrayList.get(position).getImageUrl().equalsIgnoreCase("")) {
            Glide.with(context).load(R.drawable.book).into(holder.roundedImageView);
        } else {
            Glide.with(context).load(seriesArrayList.get(position).getImageUrl()).into(holder.roundedImageView);
        }
        holder.name.setText(seriesArrayList.get(position).getName());
        holder.author.setText(seriesArrayList.get(position).getAuthor());
        // near the end, double the list so the slider keeps scrolling
        if (position == seriesArrayList.size() - 2) {
            // Posted rather than run now, so the list is not changed in the middle of binding.
            // With four items the post fires at position 2 and the list becomes eight, so the next
            // trigger is at position 6.
            viewPager2.post(runnable);
        }
    }

    @Override
    public int getItemCount() {
        return seriesArrayList.size();
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView roundedImageView;
        private TextView name, author;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.image_slide);
            name = itemView.findViewById(R.id.name);
            author = itemView.findViewById(R.id.author);

        }
    }
}
