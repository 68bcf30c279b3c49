/*
 * Lists upload history entries, showing each one's points, status, creation date and a 1-based
 * serial number. Tapping a row's txt_match image opens a cancelable dialog that loads the entry's
 * image file with Glide. The activity passed to the constructor is the context for that dialog and
 * for Glide.
 */
package com.lanvedor.earn.status.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedor.earn.status.Activity.UploadHistory_Activity;
import com.lanvedor.earn.status.Model.UploadHistory.UH_Content;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class UploadHistory_Adapter extends RecyclerView.Adapter<UploadHistory_Adapter.ViewHolder> {
    List<UH_Content> stringList = new ArrayList<>();
    Context mContext;

    public UploadHistory_Adapter(List<UH_Content> stringList, UploadHistory_Activity uploadHistory_activity) {
        this.stringList = stringList;
        this.mContext = uploadHistory_activity;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_uploadhistory,
                        parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        final UH_Content uh_content = stringList.get(i);

        // The int is turned into a String first, because setText(int) would treat the number as a
        // string resource id.
        holder.txt_point.setText(Integer.toString(uh_content.getPoint()));
        holder.txt_status.setText(uh_content.getStatus());
        holder.txt_date.setText(uh_content.getCreatedAt());
        // The serial number is the adapter position plus one, so position 0 shows "1" and position
        // 4 shows "5".
        holder.txt_sr_no.setText(String.valueOf(i + 1));

        // The listener captures this bind's item, so a tap shows the image of the entry currently
        // bound to the row.
        holder.txt_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomDialog(uh_content.getImageFile());
            }
        });
    }

    /**
     * Builds a new Dialog on every tap using mContext, the activity from the constructor, as the
     * window context.
     */
    private void showCustomDialog(String imageurl) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.cust_historyimage);
        // A transparent window background leaves only the cust_historyimage layout visible,
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_file = dialog.findViewById(R.id.img_file);
        // Glide loads the URL asynchronously into img_file. The dialog is shown straight after,
        // and the image appears when loading finishes.
        Glide.with(mContext).load(imageurl).into(img_file);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_sr_no, txt_point,txt_status, txt_date;
        ImageView txt_match;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_sr_no = itemView.findViewById(R.id.txt_sr_no);
            txt_match = itemView.findViewById(R.id.txt_match);
            txt_point = itemView.findViewById(R.id.txt_point);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_date = itemView.findViewById(R.id.txt_date);
        }
    }
}
