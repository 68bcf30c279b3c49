/*
 * Lists friends, one row per Mmof_FriendList_Data, showing the name and mobile number parsed as
 * HTML. Tapping a row opens the GroupDetails screen and passes that friend's id under
 * "GroupUser_ID" and the number under the Constants.GroupUser_number key, both as strings.
 */
package com.lanvedor.earn.status.Adapter;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.New_UI.GroupDetails;
import com.lanvedor.earn.status.Model.MyFriends.Mmof_FriendList_Data;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.ViewHolder> {
    List<Mmof_FriendList_Data> stringList = new ArrayList<>();
    /**
     * Overwritten by every onCreateViewHolder call, so it holds the most recently inflated row;
     * clicks use it only to reach a Context for building and starting the intent.
     */
    View lastRowView;

    public FriendListAdapter(List<Mmof_FriendList_Data> stringList) {
        this.stringList = stringList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        lastRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friendlist, parent, false);
        return new FriendListAdapter.ViewHolder(lastRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Mmof_FriendList_Data content = stringList.get(position);
        holder.firstname.setText(Html.fromHtml(content.getName()));
        holder.mailid.setText(Html.fromHtml(content.getMobileNo()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(lastRowView.getContext(), GroupDetails.class);
                // Prefixing with "" turns the id into a String extra whatever its type, so the
                // receiving screen must read it as a String; a null id becomes the text "null".
                intent.putExtra("GroupUser_ID", "" + content.getId());
                intent.putExtra(Constants.GroupUser_number, "" + content.getMobileNo());
                lastRowView.getContext().startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return stringList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView firstname, mailid;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            firstname = (TextView) itemView.findViewById(R.id.firstname);
            mailid = (TextView) itemView.findViewById(R.id.mailid);
        }
    }
}
