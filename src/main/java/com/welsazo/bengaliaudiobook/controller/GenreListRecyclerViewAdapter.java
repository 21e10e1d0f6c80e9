/*
 * Shows each Genre as a card with its genre name. Tapping a card starts GenreStoriesPage with that
 * genre name and the shortStories flag as extras. The flag does not change what this adapter
 * shows; it is only passed on.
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

import com.welsazo.bengaliaudiobook.R;
import com.welsazo.bengaliaudiobook.model.Genre;
import com.welsazo.bengaliaudiobook.view.GenreStoriesPage;

import java.util.ArrayList;

public class GenreListRecyclerViewAdapter extends RecyclerView.Adapter<GenreListRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Genre> genreList;
    /**
     * Passed unchanged under SHORT_STORY on every tap.
     */
    private boolean shortStories;
    public static final String GENRE_NAME = "genre-name";
    public static final String SHORT_STORY = "short-story";

    public GenreListRecyclerViewAdapter(Context context, ArrayList<Genre> genreList, boolean shortStories) {
        this.context = context;
        this.genreList = genreList;
        this.shortStories = shortStories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.genre_card, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        //set on click listener
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GenreStoriesPage.class);
                intent.putExtra(GENRE_NAME,genreList.get(viewHolder.getAdapterPosition()).getGenre());
                intent.putExtra(SHORT_STORY,shortStories);
                context.startActivity(intent);
            }
        });
        return viewHolder;
    }

    /**
     * Only the name is bound. The click listener from onCreateViewHolder needs no rebinding
     * because it looks up the position itself.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //set genre name to the card
        holder.genreName.setText(genreList.get(position).getGenre());
    }

    @Override
    public int getItemCount() {
        return genreList.size();
    }

    /**
     * Holds the single genre name view, looked up once per inflated card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView genreName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            genreName = itemView.findViewById(R.id.genre_name);
        }
    }
}
