/*
 * Keeps a URL list and a parallel list of face-down flags, both indexed by adapter position.
 * Binding loads each photo through Glide and hides its image view while the cell's flag is set.
 * flipAllImages sets every flag and rebinds the grid; each later tap on a hidden cell clears that
 * flag, reveals the photo and passes its URL to the listener. A tap on a face-up cell does
 * nothing, so each cell reports at most once per flipAllImages call.
 */
package com.lanvedor.earn.status.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.ColorQuizClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo grid of the impression game. flipAllImages turns every photo face down; tapping a face-down
 * photo shows it again and reports the tap with the photo's URL.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    List<String> urlList = new ArrayList<>();
    Context mContext;
    private ColorQuizClickListener itemListener;
    /**
     * Flags are created only in the constructor, one per URL. A position added to urlList later
     * therefore has no flag to read.
     */
    private List<Boolean> flipped = new ArrayList<>();

    public ImageAdapter(List<String> urlList, Context mContext, ColorQuizClickListener itemListener) {
        this.urlList = urlList;
        this.mContext = mContext;
        this.itemListener = itemListener;
        for (int i = 0; i < urlList.size(); i++) {
            flipped.add(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Glide.with(mContext).load(urlList.get(position)).into(holder.img_photo);
        // INVISIBLE keeps the cell's space, so hiding photos leaves the grid layout unchanged.
        holder.img_photo.setVisibility(flipped.get(position) ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the holder may since have been rebound
                // to another item.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && flipped.get(pos)) {
                    // The flag is cleared before the listener runs, so a second tap on the same
                    // cell fails the check above and reports nothing.
                    flipped.set(pos, false);
                    holder.img_photo.setVisibility(View.VISIBLE);
                    itemListener.ColorQuizClicked(urlList.get(pos));
                }
            }
        });
    }

    public void flipAllImages() {
        for (int i = 0; i < flipped.size(); i++) {
            flipped.set(i, true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_photo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_photo = itemView.findViewById(R.id.img_photo);
        }
    }
}
