/*
 * Shows a list of AuthorStories as video cells with thumbnail, channel picture, story name,
 * channel name and duration, all taken from the item at the bound position. Tapping a cell starts
 * WebViewPlayer with the item's video URL, channel picture, channel name and type. Items whose
 * type is "1" also carry their video URL list and the whole story list. The constructor used
 * decides the genre flag and authorPics, and with them whether the PIC_KEY extra is sent.
 */
package com.welsazo.bengaliaudiobook.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.model.AuthorStories;
import com.welsazo.bengaliaudiobook.view.WebViewPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthorStoryRecyclerViewAdapter extends RecyclerView.Adapter<AuthorStoryRecyclerViewAdapter.ViewHolder> {

    public static final String VIDEO_URL = "video-url";
    public static final String CREATOR_KEY = "creator-key";
    public static final String YOUTUBE_CHANNEL_NAME = "youtube-channel=name";
    public static final String PIC_KEY = "pic-key";
    public static final String AUTHOR_LIST = "author-list";
    public static String VIDEO_URL_LIST = "video-url-list";
    public static final String TYPE = "type";
    public static final String YOUTUBE_PIC_KEY = "youtube-pic-key";
    public static final boolean FLAG_LIST = true;
    private Context context;
    private ArrayList<AuthorStories> authorStories;
    private String youtubeCreatorKey;
    private String authorPics;
    private boolean genre;

    /**
     * Leaves authorPics null, so a library value of false sends a null PIC_KEY extra, while true
     * suppresses it.
     */
    public AuthorStoryRecyclerViewAdapter(Context c, ArrayList<AuthorStories> data, String key, boolean library) {
        context = c;
        authorStories = data;
        youtubeCreatorKey = key;
        genre = library;
    }

    /**
     * Leaves genre false, so every tap sends pics under PIC_KEY.
     */
    public AuthorStoryRecyclerViewAdapter(Context c, ArrayList<AuthorStories> data, String pics, String key) {
        context = c;
        authorStories = data;
        authorPics = pics;
        youtubeCreatorKey = key;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.author_story_cell, parent, false);

        final AuthorStoryRecyclerViewAdapter.ViewHolder viewHolder = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(parent.getContext(), WebViewPlayer.class);
                // Needed so startActivity works when context is not an Activity, such as an
                // application context.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getType() must be non-null here. Type matches "1" ignoring case. The list is
                // cast to Serializable for putExtra, so its runtime class must be serializable or
                // the cast throws ClassCastException.
                if (authorStories.get(viewHolder.getAdapterPosition()).getType().equalsIgnoreCase("1")) {
                    List<String> videoURL = authorStories.get(viewHolder.getAdapterPosition()).getYoutubeVideoUrlList();
                    i.putExtra(VIDEO_URL_LIST,(Serializable) videoURL);
                    i.putExtra(AUTHOR_LIST,authorStories);
                } else {
                    i.putExtra(VIDEO_URL,authorStories.get(viewHolder.getAdapterPosition()).getYoutubeVideoURL());
                }
                // Runs for both branches, so VIDEO_URL is always present; for types other than "1"
                // it just writes the same value again.
                i.putExtra(VIDEO_URL,authorStories.get(viewHolder.getAdapterPosition()).getYoutubeVideoURL());
                if (!genre) {
                    i.putExtra(PIC_KEY,authorPics);
                }
                i.putExtra(YOUTUBE_PIC_KEY,authorStories.get(viewHolder.getAdapterPosition()).getYoutubeChannelImageUrl());
                i.putExtra(YOUTUBE_CHANNEL_NAME,authorStories.get(viewHolder.getAdapterPosition()).getYoutubeChannelName());
                // CREATOR_KEY carries the channel name, the same value as YOUTUBE_CHANNEL_NAME
                // above.
                i.putExtra(CREATOR_KEY, authorStories.get(viewHolder.getAdapterPosition()).getYoutubeChannelName());
                i.putExtra(TYPE,authorStories.get(viewHolder.getAdapterPosition()).getType());
                context.startActivity(i);
            }
        });
        return viewHolder;
    }

    /**
     * Each bind overwrites all five views in the cell, so no value from a recycled row remains.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //load thumbnail
        Glide.with(context).load(authorStories.get(position).getYoutubeThumbNail()).into(holder.thumbnail);

        //load youtube channel picture
        Glide.with(context).load(authorStories.get(position).getYoutubeChannelImageUrl()).into(holder.youtubeChannelThumbnail);

        //set name.I set name as story name
        holder.storyName.setText(authorStories.get(position).getStoryName());

        //set channel name
        holder.youtubeChannelName.setText(authorStories.get(position).getYoutubeChannelName());

        //set duration
        holder.duration.setText(authorStories.get(position).getVideoDuration());

    }

    @Override
    public int getItemCount() {
        return authorStories.size();
    }


    /**
     * Inner class, though it uses nothing from the adapter; it caches the five views of a cell
     * once at inflation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView storyName, youtubeChannelName, duration;
        private ImageView youtubeChannelThumbnail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            storyName = itemView.findViewById(R.id.story_name);
            youtubeChannelName = itemView.findViewById(R.id.youtuber_name);
            duration = itemView.findViewById(R.id.duration_display);
            youtubeChannelThumbnail = itemView.findViewById(R.id.youtuber_channel_picture);
        }
    }
}
