/*
 * Shows a list of Downline_data records in a RecyclerView, one row per record, using the
 * item_uploadhistory_new row layout. The constructor keeps the caller's list by reference, so
 * getItemCount and onBindViewHolder read whatever that list holds when they run, and the caller
 * must notify the adapter after changing it. Each bind copies the point, type and creation date
 * into the row and numbers the row from one.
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

import com.lanvedor.earn.status.Model.Earning.Downline.Downline_data;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class Downline_New_Adapter  extends RecyclerView.Adapter<Downline_New_Adapter.ViewHolder> {

    /**
     * The empty ArrayList made here is replaced in the constructor, so the field ends up pointing
     * at the caller's list rather than a copy of it.
     */
    List<Downline_data> stringList = new ArrayList<>();
    View lastRowView;

    public Downline_New_Adapter(List<Downline_data> stringList, FragmentActivity context) {
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public Downline_New_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        lastRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uploadhistory_new,parent, false);
        return new Downline_New_Adapter.ViewHolder(lastRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull Downline_New_Adapter.ViewHolder holder, final int position) {

       final Downline_data mData = stringList.get(position);

        // Integer.toString turns the numeric point into text first; an int passed straight to
        // setText would be taken as a string resource id.
        holder.txt_point.setText(Integer.toString(mData.getPoint()));
        holder.txt_adstype.setText(mData.getType());
        holder.txt_created.setText(mData.getCreatedAt());

        // The serial number is the adapter position plus one, so position 0 shows "1" and position
        // 9 shows "10".
        holder.txt_sr_no.setText(String.valueOf(position + 1));

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_point,txt_sr_no,txt_adstype,txt_adstitle,txt_status,txt_date,txt_created,txt_pointTitle;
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
