/*
 * Shows a list of Author items as cards, each with the author's name and a picture that Glide
 * loads from the author's image URL. Tapping a card starts AuthorDetailsPage and passes that
 * author's name, picture URL and bio, along with the shortStory flag given at construction. The
 * adapter holds the caller's list reference, so the caller must notify the adapter after changing
 * that list.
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
import com.welsazo.bengaliaudiobook.model.Author;
import com.welsazo.bengaliaudiobook.view.AuthorDetailsPage;

import java.util.List;

public class AuthorRecyclerViewAdapter extends RecyclerView.Adapter<AuthorRecyclerViewAdapter.ViewHolder> {

    private List<Author> authorData;
    private Context context;
    /**
     * Not used for display; it is only forwarded under SHORT_STORY when a card is tapped.
     */
    private boolean shortStory;

    /**
     * These are the intent extra keys that AuthorDetailsPage reads. SHORT_STORY has the same value
     * as the key in GenreListRecyclerViewAdapter.
     */
    public static final String AUTHOR_NAME = "author-name";
    public static final String AUTHOR_BIO = "author-bio";
    public static final String AUTHOR_PIC_URL = "author-pic-url";
    public static final String SHORT_STORY = "short-story";

    public static final String TAG = "author-recycler-view";


    public AuthorRecyclerViewAdapter(Context c, List<Author> data, boolean _shortStory) {
        this.context = c;
        this.authorData = data;
        this.shortStory = _shortStory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.author_card, parent, false);

        final AuthorRecyclerViewAdapter.ViewHolder viewHolder = new ViewHolder(view);

        // One listener per holder, set at creation. It reads getAdapterPosition at tap time, so a
        // recycled holder opens the author now bound to it, not the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AuthorDetailsPage.class);
                intent.putExtra(AUTHOR_NAME,authorData.get(viewHolder.getAdapterPosition()).getName());
                intent.putExtra(AUTHOR_PIC_URL,authorData.get(viewHolder.getAdapterPosition()).getImageURL());
                intent.putExtra(AUTHOR_BIO,authorData.get(viewHolder.getAdapterPosition()).getAuthorBio());
                intent.putExtra(SHORT_STORY,shortStory);
                context.startActivity(intent);
            }
        });

        return viewHolder;
    }

    /**
     * Glide.with(context) ties the image request to that context's lifecycle, and loading into the
     * same ImageView replaces any request left from the holder's previous row.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //set author name to card
        holder.authorName.setText(authorData.get(position).getName());

        //load author pic url

        Glide.with(context).load(authorData.get(position).getImageURL()).into(holder.profilePic);


    }


    @Override
    public int getItemCount() {
        return authorData.size();
    }

    /**
     * Static, so it holds no adapter reference; it looks up the picture and name views once per
     * inflated card.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView profilePic;
        TextView authorName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            profilePic = itemView.findViewById(R.id.profile_picture);
            authorName = itemView.findViewById(R.id.author_name);

        }
    }
}
