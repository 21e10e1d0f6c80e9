/*
 * Shows a row of SeriesList images, one per item, each loaded by Glide from the item's image URL
 * into a rounded image slot. A tap reports the tapped position and that item's video URL list to
 * the SeriesListClickListener given at construction, so the host handles it. The adapter itself
 * starts no activity.
 */
package com.welsazo.bengaliaudiobook.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.model.SeriesList;

import java.util.ArrayList;

public class SeriesListAdapter extends RecyclerView.Adapter<SeriesListAdapter.SeriesViewHolder> {

    private ArrayList<SeriesList> seriesListArrayList;
    private ViewPager2 viewPager2;
    /**
     * May be null when the three-argument constructor is used; the click handler checks for that.
     */
    private SeriesListClickListener seriesListClickListener;
    private Context context;

    public SeriesListAdapter(ViewPager2 viewPager2,ArrayList<SeriesList> data, SeriesListClickListener seriesListClickListener,Context context) {
        this.viewPager2 = viewPager2;
        seriesListArrayList = data;
        this.seriesListClickListener = seriesListClickListener;
        this.context = context;
    }


    /**
     * Leaves seriesListClickListener null, so a tap does nothing. Only the four-argument
     * constructor supplies one for the item click handler.
     */
    public SeriesListAdapter(ViewPager2 viewPager2,ArrayList<SeriesList> data, Context context) {
        this.viewPager2 = viewPager2;
        seriesListArrayList = data;
        this.context = context;
    }
    @NonNull
    @Override
    public SeriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_item_container_player, parent, false);
        return new SeriesViewHolder(view);
    }

    /**
     * Only the image is bound; the item click handler reads its data at tap time instead.
     */
    @Override
    public void onBindViewHolder(@NonNull SeriesViewHolder holder, int position) {
        //load image
        Glide.with(context).load(seriesListArrayList.get(position).getImageURL()).into(holder.roundedImageView);
    }

    @Override
    public int getItemCount() {
        return seriesListArrayList.size();
    }

    /**
     * Inner class, because its click handler reads the adapter's list and listener fields.
     */
    public class SeriesViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;

        public SeriesViewHolder(@NonNull View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.image_slide);

            // Attached once in the holder's constructor. getAdapterPosition is read twice at tap
            // time, once for the position sent and once to fetch the list, so both refer to the
            // row the holder shows then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (seriesListClickListener != null) {
                        seriesListClickListener.onItemClick(getAdapterPosition(),seriesListArrayList.get(getAdapterPosition()).getVideoURLList());
                    }

                }
            });
        }
    }
}
