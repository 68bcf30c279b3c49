/*
 * Builds a menu from parallel lists of labels and drawable ids. Each card gets a background colour
 * from a fixed palette and a bounce animation the first time its position appears. Tapping a card
 * passes its position to the RecyclerViewClickListener, which must read it in the same order as
 * the labels.
 */
package com.lanvedor.earn.status.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.RecyclerViewClickListener;

import java.util.Arrays;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
    Context context;
    private List<String> mData;
    private List<Integer> imgData;
    public RecyclerViewClickListener clickListener;
    private int lastPosition = -1;
    /**
     * Nine colours, cycled by row position.
     */
    public String mColors[] = {"#4a3465", "#4a3262", "#462e60", "#864682", "#613f7c", "#644787", "#a64f99", "#923971", "#d45777"};


    /**
     * The data array and imgData are read at the same position, so imgData needs at least as many
     * entries as data; the row count comes from data alone.
     */
    public MainAdapter(Context context, String[] data, List<Integer> imgData, RecyclerViewClickListener clickListener) {
        this.context = context;
        this.mData = Arrays.asList(data);
        this.imgData = imgData;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String label = mData.get(position);
        holder.tv_header.setText(label);
        Log.d("ID", "onBindViewHolder: " + mData.get(position));
        // Example: position 10 gives 10 % 9 = 1, the second colour "#4a3262", while positions 0
        // and 9 share "#4a3465".
        holder.cv.setBackgroundColor(Color.parseColor(mColors[(position % mColors.length)]));

        setAnimation(holder.itemView, position);

        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at this bind. mData is a fixed-size view of the array
                // and no code here changes it, so the position stays valid for the card it was
                // bound to.
                clickListener.ImageViewListClicked(position);
            }
        });

        holder.iv_imLogo.setImageDrawable(context.getResources().getDrawable(imgData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_header;
        ImageView iv_imLogo;
        CardView cv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.card_view);
            tv_header = (TextView) itemView.findViewById(R.id.tv_menu);
            iv_imLogo = (ImageView) itemView.findViewById(R.id.iv_imLogo);
        }
    }

    /**
     * Animates only rows whose position is beyond the highest one animated so far. lastPosition
     * starts at -1, so row 0 animates on its first bind, while rows scrolled back into view or
     * rebound stay still. The 1000 ms duration overrides the one set in the bounce resource.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
            animation.setDuration(1000);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
