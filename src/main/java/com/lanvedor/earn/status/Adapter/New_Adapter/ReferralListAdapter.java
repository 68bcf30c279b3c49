/*
 * Lists referred friends (Mmof_FriendList_Data) in a RecyclerView using item_referral_list rows.
 * The constructor takes only the list and keeps it by reference. Each bind shows the friend's
 * mobile number, the creation date run through Html.fromHtml, the referral points and a one-based
 * serial number.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Model.MyFriends.Mmof_FriendList_Data;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class ReferralListAdapter extends RecyclerView.Adapter<ReferralListAdapter.ViewHolder>{

    View lastRowView;
    List<Mmof_FriendList_Data> stringList = new ArrayList<>();

    public ReferralListAdapter(List<Mmof_FriendList_Data> stringList) {
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public ReferralListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        lastRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_referral_list,parent, false);
        return new ReferralListAdapter.ViewHolder(lastRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final Mmof_FriendList_Data mList = stringList.get(position);

        // The view named firstname holds the mobile number, and mailid below holds the referral
        // points; the data shown is what the code puts there, whatever the view names say.
        holder.firstname.setText(mList.getMobileNo());
        // Html.fromHtml parses the date string as HTML, so any markup is rendered and entities
        // such as &amp; are decoded, not shown raw.
        holder.date.setText(Html.fromHtml(mList.getCreatedAt()));

        // Concatenating with "" turns the points into a string for fromHtml, so 25 becomes "25"
        // and a null value becomes "null".
        holder.mailid.setText(Html.fromHtml("" + mList.getReferralPoint()));

        // Position plus one gives the serial number, e.g. the third row shows "3".
        holder.txt_position.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView firstname,mailid,date,txt_position,txt_userNumberTitle,txt_pointsTitle;


        public ViewHolder( View view) {
            super(view);
            firstname = (TextView) view.findViewById(R.id.firstname);
            mailid = (TextView) view.findViewById(R.id.mailid);
            date = (TextView) view.findViewById(R.id.date);
            txt_position = (TextView) view.findViewById(R.id.txt_position);
            txt_userNumberTitle = (TextView) view.findViewById(R.id.txt_userNumberTitle);
            txt_pointsTitle = (TextView) view.findViewById(R.id.txt_pointsTitle);


        }
    }
}
