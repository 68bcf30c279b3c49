/*
 * Lists notification messages in a RecyclerView using item_notification rows. Each bind puts the
 * message in the row's single text view. It then hands the same text to the ReadMoreOption
 * library, which adds expand and collapse labels to it. The list is held by reference; the context
 * argument is not kept.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.devs.readmoreoption.ReadMoreOption;
import com.lanvedor.earn.status.Model.Notification.Notification_Data;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class Notification_Adapter extends RecyclerView.Adapter<Notification_Adapter.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list; getItemCount and binding both read that
     * same list.
     */
    List<Notification_Data> stringList = new ArrayList<>();
    View lastRowView;

    public Notification_Adapter(List<Notification_Data> stringList, FragmentActivity context) {
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public Notification_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // lastRowView always holds the most recently inflated row. Binding takes its context from this
        // field, which works because every row shares the same parent.
        lastRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification,parent, false);
        return new Notification_Adapter.ViewHolder(lastRowView);
    }

    @Override
    public void onBindViewHolder(@NonNull Notification_Adapter.ViewHolder holder, final int position) {

       final Notification_Data mData = stringList.get(position);

        holder.txt_desc.setText(mData.getMessage());

        // A new builder is made on every bind. It sets a red "View More" and a blue "View Less"
        // label, both underlined, with an animated expand. textLength(2, 1) sets how much of the
        // message stays visible before the "View More" label appears.
        new ReadMoreOption.Builder(lastRowView.getContext())
                .textLength(2, 1)
                .moreLabel("View More")
                .lessLabel("View Less")
                .moreLabelColor(Color.RED)
                .lessLabelColor(Color.BLUE)
                .labelUnderLine(true)
                .expandAnimation(true)
                .build()
                .addReadMoreTo(holder.txt_desc, mData.getMessage());


    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_desc,txt_date,txt_status,txt_point;
        ImageView txt_match;

        public ViewHolder( View view) {
            super(view);

            // Only the message view is looked up, because binding writes nothing else in the row.
            txt_desc = (TextView) view.findViewById(R.id.txt_desc);

        }
    }
}
