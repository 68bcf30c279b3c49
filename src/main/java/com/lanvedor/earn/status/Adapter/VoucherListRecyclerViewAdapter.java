/*
 * Displays redeem options, each row showing an app icon, a rupee rate and a point cost. Tapping a
 * row sends that option's charge, charge type, points, name and id to a click listener implemented
 * by Redeem_Activity. Along with those values it passes "Rupee" and an empty string.
 */
package com.lanvedor.earn.status.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedor.earn.status.Activity.Redeem_Activity;
import com.lanvedor.earn.status.Model.RedeemitemViewClickListener;
import com.lanvedor.earn.status.Model.walletType.WalletTypeData;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherListRecyclerViewAdapter extends RecyclerView.Adapter<VoucherListRecyclerViewAdapter.ViewHolder> {


    /**
     * Static, so a single listener is shared by every instance of this adapter. Each construction
     * replaces it for all of them.
     */
    public static RedeemitemViewClickListener imageViewClickListener;
    List<WalletTypeData> stringList = new ArrayList<>();
    Redeem_Activity activity;

    /**
     * activity is used to load icons and clickListener receives clicks. Both are
     * Redeem_Activity.
     */
    public VoucherListRecyclerViewAdapter(List<WalletTypeData> stringList, Redeem_Activity activity, Redeem_Activity clickListener) {
        this.stringList = stringList;
        this.activity = activity;
        this.imageViewClickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voucherlist_item,
                        parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final WalletTypeData content = stringList.get(position);
        Glide.with(activity).load(content.getAppIcon()).into(holder.appicon);
        // getRate and getPoint are objects here, so toString throws if either is null. The unit
        // text is appended after the number, for example "10 Rupee" and "100 Points".
        holder.rate.setText(content.getRate().toString()+" Rupee");
        holder.pointvalue.setText(content.getPoint().toString()+" Points");

        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Charge and point go through String.valueOf before being passed on. The currency
                // label "Rupee" and the final empty string are constants that every row sends the
                // same way.
                imageViewClickListener.ImageViewListClicked(String.valueOf(content.getCharge()),content.getChargeType(), String.valueOf(content.getPoint()),content.getName(),content.getId(),"Rupee","");
            }
        });
    }
    @Override
    public int getItemCount() {
        return stringList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        ImageView appicon;
        TextView rate, pointvalue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            appicon = itemView.findViewById(R.id.appicon);
            rate = itemView.findViewById(R.id.rate);
            pointvalue = itemView.findViewById(R.id.pointvalue);
            ll = itemView.findViewById(R.id.ll);
        }
    }

}
