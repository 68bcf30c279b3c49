/*
 * Lists upload history entries (UH_Content) in a RecyclerView using item_uploadhistory_new rows,
 * the same row layout the downline adapter inflates. Each row shows the points, the sub-type
 * (empty when it is null), the creation date and a one-based serial number. The list is held by
 * reference, and the context argument is not kept.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Model.UploadHistory.UH_Content;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class UploadHistory_New_Adapter extends RecyclerView.Adapter<UploadHistory_New_Adapter.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, so the adapter shows that list's current
     * contents.
     */
    List<UH_Content> stringList = new ArrayList<>();
    View lastRowView;

    public UploadHistory_New_Adapter(List<UH_Content> stringList, FragmentActivity context) {
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public UploadHistory_New_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        lastRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploadhistory_new,parent, false);
        return new UploadHistory_New_Adapter.ViewHolder(lastRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadHistory_New_Adapter.ViewHolder holder, final int position) {

       final UH_Content mData = stringList.get(position);

        // Integer.toString makes the point text; an int handed straight to setText would be read
        // as a resource id.
        holder.txt_point.setText(Integer.toString(mData.getPoint()));

        // Writing "" for a null sub-type also clears text a recycled row kept from an earlier
        // item.
        if( mData.getSsType() == null)
        {
            holder.txt_adstype.setText("");
        }
        else {
            // toString is called on the sub-type only after the null check above, so this branch
            // never sees null.
            holder.txt_adstype.setText(mData.getSsType().toString());
        }
        holder.txt_created.setText(mData.getCreatedAt());

        // The serial number is position plus one, so the first row reads "1" whatever the list's
        // order.
        holder.txt_sr_no.setText(String.valueOf(position + 1));

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_point,txt_sr_no,txt_adstype,txt_adstitle,txt_status,txt_created,txt_pointTitle;
        ImageView txt_match;

        public ViewHolder( View view) {
            super(view);

            txt_sr_no = (TextView) view.findViewById(R.id.txt_sr_no);
            txt_point = (TextView) view.findViewById(R.id.txt_point);
            txt_created = (TextView) view.findViewById(R.id.txt_created);
            txt_adstype = (TextView) view.findViewById(R.id.txt_adstype);
            txt_pointTitle = (TextView) view.findViewById(R.id.txt_pointTitle);
            txt_adstitle = (TextView) view.findViewById(R.id.txt_adstitle);
        }
    }
}
