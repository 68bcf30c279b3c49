/*
 * Binds status items into rows that show a looping video, an image loaded with Glide, or plain
 * text, each with a set-in-status button whose label follows the stored "Langid" preference. A tap
 * on that button shares the text through an ACTION_SEND intent. For a video or an image item, it
 * passes the media file or image URLs, the type and the id back to the StatusClickListener given
 * to the constructor. Rows are inflated in onCreateViewHolder, and the newest one is kept in
 * lastRowView. Its context serves Glide, the share intent and the toast for every row.
 */
package com.lanvedor.earn.status.Adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvedor.earn.status.Activity.SetInStatus_Activity;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_HomeScreen;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_content;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.PreferenceHelper;
import com.lanvedor.earn.status.Utils.StatusClickListener;

import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {
    
    List<Status_content> data;
    int selectedpos = -1;
    StatusClickListener infolistViewClickListener;
    /**
     * Reassigned on every inflation, so it holds the most recent row view. Only its context is
     * read, and that is the parent RecyclerView's context for every row.
     */
    View lastRowView;
    String str_ExitApp = "Exit App";
    Context mContext;
    List<String> images = new ArrayList<>();

    /**
     * The activity is both the click listener and mContext.
     */
    public StatusAdapter(List<Status_content> data, SetInStatus_Activity infolistViewClickListener) {
        this.data = data;
        this.infolistViewClickListener=infolistViewClickListener;
        this.mContext = infolistViewClickListener;

    }

    /**
     * Only the listener is set here, so mContext stays null. Nothing in this adapter reads
     * mContext.
     */
    public StatusAdapter(List<Status_content> data, Fragment_HomeScreen infolistViewClickListener) {
        this.data = data;
        this.infolistViewClickListener=infolistViewClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        lastRowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.status_list, viewGroup, false);
        return new ViewHolder(lastRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder pViewHolder, int i) {

        final Status_content content = data.get(i);
        // type must be non-null. Only "video", "image" and "text" fill the row; any other value
        // shows none of their views.
        final String type=content.getType();

        // "gu" picks set_in_status_gu and "hi" picks set_in_status_hi. Any other value, including
        // the "" default for a missing key, falls through to the English label.
        if(PreferenceHelper.getString("Langid","").equals("gu")){
            pViewHolder.btnset_status.setText(R.string.set_in_status_gu);
        }
        else
        if(PreferenceHelper.getString("Langid","").equals("hi")){
            pViewHolder.btnset_status.setText(R.string.set_in_status_hi);
        }
        else
            {
            pViewHolder.btnset_status.setText(R.string.set_in_status_en);
        }

        System.out.println("type "+type);
        System.out.println("ID "+content.getId());

        // An item with id 1 gets no button. Visibility is set in both branches because a recycled
        // holder may carry the other state.
        if(content.getId() == 1){
            pViewHolder.btnset_status.setVisibility(View.GONE);
        }else {
            pViewHolder.btnset_status.setVisibility(View.VISIBLE);
        }
        // For a known type exactly one container is shown. For example, "image" leaves imageView4
        // VISIBLE and hides RR_video and txt.
        pViewHolder.RR_video.setVisibility(type.equals("video") ? View.VISIBLE : View.GONE);
        pViewHolder.imageView4.setVisibility(type.equals("image") ? View.VISIBLE : View.GONE);
        pViewHolder.txt.setVisibility(type.equals("text") ? View.VISIBLE : View.GONE);
        if (type.equals("video")) {
            pViewHolder.RR_video.setBackgroundResource(R.color.colorBlack);
            Uri vidUri = Uri.parse(content.getMediaFile());

            // Playback begins as soon as the row is bound. The completion listener below restarts
            // it, so the video loops for as long as this holder shows it.
            pViewHolder.videoView3.setVideoURI(vidUri);
            pViewHolder.videoView3.requestFocus();
            pViewHolder.videoView3.start();
            pViewHolder.videoView3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    pViewHolder.videoView3.start();
                }
            });

        } else if (type.equals("image")) {
            Log.i("'NIMS", "onBindViewHolder: "+content);

            pViewHolder.RR.setBackgroundResource(R.color.colorWhite);
            System.out.println("titlename "+content.getTitle());

            // Only the first image URL is displayed. An empty list loads the logo drawable itself,
            // and the logo is also the placeholder and the error image.
            if (content.getImages().size()>0){
                Glide.with(lastRowView.getContext())
                        .load(content.getImages().get(0).getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo))
                        .into(pViewHolder.imageView4);
            }else
            {
                Glide.with(lastRowView.getContext())
                        .load(R.drawable.logo)
                        .apply(new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo))
                        .into(pViewHolder.imageView4);
            }

        } else if (type.equals("text")) {
            pViewHolder.RR.setBackgroundResource(R.color.colorWhite);
            pViewHolder.txt.setText(content.getText());

        }
        pViewHolder.btnset_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects every image URL in list order. Only the image branch passes the list
                // on.
                ArrayList<String> mylist = new ArrayList<String>();
                for (int k = 0; k < content.getImages().size(); k++) {
                    mylist.add(content.getImages().get(k).getImage());
                }
                if (type.equals("text")) {
                    // Shares the row's currently displayed text as text/plain, restricted to the
                    // package set on the intent. If no activity there can handle it, startActivity
                    // throws ActivityNotFoundException and a short toast is shown instead of
                    // crashing.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.lanvedor");

                    sendIntent.putExtra(Intent.EXTRA_TEXT, pViewHolder.txt.getText().toString());
                    try {
                        lastRowView.getContext().startActivity(sendIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(lastRowView.getContext(), "Whatsapp have not been installed.",Toast.LENGTH_SHORT).show();
                    }

                } else if (type.equals("video")) {
                    // Video items hand over the single media file path rather than the image list.
                    infolistViewClickListener.ImageViewListClicked(String.valueOf(content.getMediaFile()), content.getType(), content.getId());
                } else if (type.equals("image")) {
                    // The description comes from the first entry; an empty list has none.
                    infolistViewClickListener.ImageViewListClickedlist(mylist, content.getType(), content.getId(),content.getImages().isEmpty() ? "" : content.getImages().get(0).getDesc());
                }

            }
        });


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt;
        Button btnset_status;
        VideoView videoView3;
        ImageView imageView4;
        RelativeLayout RR, RR_video;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            imageView4 = itemView.findViewById(R.id.imageView4);
            videoView3 = itemView.findViewById(R.id.videoView3);
            RR = itemView.findViewById(R.id.RR);
            RR_video = itemView.findViewById(R.id.RR_video);
            btnset_status = itemView.findViewById(R.id.btnset_status);

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
