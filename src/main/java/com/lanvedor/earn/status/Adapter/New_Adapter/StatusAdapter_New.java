/*
 * Lists status items (Status_content) on the home screen in a RecyclerView using status_list_new
 * rows. Each bind shows the item's type and optional sub-type, and marks the row "Seen" when its
 * id is in the list saved under the preference key "getSeen". Tapping a row adds its id to
 * Home_Activity.isSeenList, saves that list under the same key, and opens StatusSeen_Activity. The
 * Intent extras depend on the type: "text", "image" or "video". For images, the image list itself
 * is passed through the static mStatus_imagesTemp field rather than the Intent.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.New_UI.Home_Activity;
import com.lanvedor.earn.status.Activity.New_UI.StatusSeen_Activity;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_HomeScreen;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_Images;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_content;
import com.lanvedor.earn.status.Model.mCart;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;

public class StatusAdapter_New extends RecyclerView.Adapter<StatusAdapter_New.ViewHolder> {


    /**
     * Holds the Fragment_HomeScreen given to the constructor, typed as a StatusClickListener.
     */
    StatusClickListener infolistViewClickListener;
    View lastRowView;
    Context mContext;
    /**
     * The caller's list, kept by reference; getItemCount and binding read it directly.
     */
    List<Status_content> data;
    mCart mMCart;
    int selectedpos = -1;
    String str_ExitApp = "Exit App";
    List<String> images = new ArrayList<>();
    /**
     * Reloaded from preferences on each showSeenState call, so it reflects the saved list at bind
     * time rather than an earlier load.
     */
    private ArrayList<mCart> templist = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this adapter and outlives any one of them; each
     * tap on an image item overwrites it with that item's images.
     */
    public static List<Status_Images> mStatus_imagesTemp = new ArrayList<>();

    public StatusAdapter_New(List<Status_content> data, Fragment_HomeScreen infolistViewClickListener) {
        this.data = data;
        this.infolistViewClickListener = infolistViewClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new row overwrites lastRowView; the click handler and showSeenState take their
        // Context from it.
        lastRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_list_new, parent, false);
        return new ViewHolder(lastRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final Status_content content = data.get(position);

        // The type is captured as final so the click listener can branch on it. Since
        // str_type.equals is only called in onClick, a null type fails only when the row is
        // tapped.
        final String str_type = content.getType();


        holder.txt_typeName.setText(str_type);

        // A null sub-type is shown as empty text; setting "" explicitly also clears a value left
        // over from the row's previous bind.
        if (content.getSsType() != null) {
            holder.txt_typess.setText(content.getSsType());
        } else {
            holder.txt_typess.setText("");
        }

        // Calling this on every bind makes a row tapped earlier show "Seen" when it is bound
        // again.
        showSeenState(holder, content);

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a tap always acts on the item currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remember this status as seen, once per id
                if (Home_Activity.isSeenList.size() == 0) {
                    // Ids are stored as strings, e.g. id 42 becomes "42", and matched later
                    // against content.getId().toString().
                    mMCart = new mCart("true", content.getId().toString());
                    Home_Activity.isSeenList.add(mMCart);
                    // saveArrayList writes the whole in-memory list under "getSeen", the same key
                    // showSeenState reads back.
                    PreferenceHelper.saveArrayList(Home_Activity.isSeenList, "getSeen");
                } else {
                    boolean alreadySeen = false;
                    // The linear scan stops at the first match. A repeated tap therefore adds no
                    // duplicate and skips the save.
                    for (int i = 0; i < Home_Activity.isSeenList.size(); i++) {
                        if (Home_Activity.isSeenList.get(i).getItem_id().equals(content.getId().toString())) {
                            alreadySeen = true;
                            break;
                        }
                    }
                    if (!alreadySeen) {
                        mMCart = new mCart("true",content.getId().toString());
                        Home_Activity.isSeenList.add(mMCart);
                        PreferenceHelper.saveArrayList(Home_Activity.isSeenList, "getSeen");
                    }
                }

                // The Intent and the startActivity call below both use the Context of lastRowView.
                Intent intent = new Intent(lastRowView.getContext(), StatusSeen_Activity.class);

                // A type other than "text", "image" or "video" still opens StatusSeen_Activity,
                // but with no type or content extras.
                if (str_type.equals("text")) {

                    intent.putExtra(Constants.text, content.getText());
                    intent.putExtra(Constants.type, "text");

                    // In each branch, a missing sub-type is sent as the literal string "null"
                    // rather than as a null extra.
                    if (content.getSsType() == null) {
                        intent.putExtra("type_ss", "null");
                    } else {
                        intent.putExtra("type_ss", content.getSsType());
                    }
                }
                else if (str_type.equals("image")) {
                    // The image list goes through the static field, not the Intent. Only the first
                    // image's description is sent as an extra, so an image item needs at least one
                    // image for get(0).
                    mStatus_imagesTemp = content.getImages();
                    intent.putExtra(Constants.type, "image");
                    intent.putExtra("img_Desc", content.getImages().get(0).getDesc());

                    if (content.getSsType() == null) {
                        intent.putExtra("type_ss", "null");
                    } else {
                        intent.putExtra("type_ss", content.getSsType());
                    }
                }
                else if (str_type.equals("video")) {
                    // Video items pass the media file value under Constants.video, with no image
                    // or text extras.
                    intent.putExtra(Constants.video, content.getMediaFile());
                    intent.putExtra(Constants.type, "video");

                    if (content.getSsType() == null) {
                        intent.putExtra("type_ss", "null");
                    } else {
                        intent.putExtra("type_ss", content.getSsType());
                    }
                }

                lastRowView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Clears the "Seen" look a recycled row may still show, then sets it when the row's id is in
     * the saved list. A null or empty saved list leaves the row unseen.
     */
    public void showSeenState(ViewHolder holder, Status_content status_content) {
        // The list is loaded from preferences on each call rather than kept between binds, so ids
        // saved by a tap are seen the next time a row binds.
        templist = PreferenceHelper.getArrayList("getSeen");
        holder.tvSeen.setBackground(null);
        holder.tvSeen.setText("");

        if (templist != null && templist.size() > 0) {
            for (int i = 0; i < templist.size(); i++) {
                // String.valueOf turns the id into the same text the click handler stores, so id
                // 42 matches "42"; the loop does not break, so any duplicate entries just apply
                // the same look again.
                if (templist.get(i).getItem_id().equals(String.valueOf(status_content.getId()))) {
                    holder.tvSeen.setBackgroundColor(lastRowView.getContext().getResources().getColor(R.color.green));
                    holder.tvSeen.setText("Seen");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list, so rows added or removed there count once the
        // adapter is notified.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        VideoView videoView3;
        RelativeLayout RR, RR_video;
        TextView txt, tvSeen, txt_typeName, txt_typess;
        ImageView imageView4;
        Button btnset_status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt = (TextView) itemView.findViewById(R.id.txt);
            tvSeen = (TextView) itemView.findViewById(R.id.tvSeen);
            txt_typeName = itemView.findViewById(R.id.txt_typeName);
            txt_typess = (TextView) itemView.findViewById(R.id.txt_typess);
            imageView4 = (ImageView) itemView.findViewById(R.id.imageView4);
            videoView3 = (VideoView) itemView.findViewById(R.id.videoView3);
            RR = (RelativeLayout) itemView.findViewById(R.id.RR);
            RR_video = (RelativeLayout) itemView.findViewById(R.id.RR_video);
            btnset_status = (Button) itemView.findViewById(R.id.btnset_status);

        }
    }
}
