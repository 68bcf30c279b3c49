/*
 * Shows a list of wallet-type vouchers in a RecyclerView, one row per WalletTypeData, with an
 * icon, a rupee rate and a points value. Each row is inflated from voucherlist_item and filled in
 * onBindViewHolder. A tap on a row's layout passes that item's charge, charge type, points, name
 * and id to the Fragment_Redeem given at construction, through its RedeemitemViewClickListener
 * callback.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvedor.earn.status.Fragments.New_UI.Fragment_Redeem;
import com.lanvedor.earn.status.Model.RedeemitemViewClickListener;
import com.lanvedor.earn.status.Model.walletType.WalletTypeData;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherListRecyclerViewAdapter_New extends RecyclerView.Adapter<VoucherListRecyclerViewAdapter_New.ViewHolder>
{
    /**
     * Backing list; the constructor replaces this default with the caller's list, so getItemCount
     * and onBindViewHolder read the caller's list.
     */
    List<WalletTypeData> stringList = new ArrayList<>();
    /**
     * Receives row taps; the constructor sets it to the Fragment_Redeem passed in.
     */
    public RedeemitemViewClickListener imageViewClickListener;
    /**
     * Holds the most recently inflated row, and onBindViewHolder takes the Glide context from it,
     * so a bind must follow at least one onCreateViewHolder.
     */
    View view;

    public VoucherListRecyclerViewAdapter_New(List<WalletTypeData> walletTypeDataList, FragmentActivity activity, Fragment_Redeem fragment_redeem) {
        this.stringList = walletTypeDataList;
        this.imageViewClickListener = fragment_redeem;

    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView appicon;
        TextView rate;
        TextView pointvalue;
        LinearLayout ll;
        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);
            appicon = itemView.findViewById(R.id.appicon);
            rate = itemView.findViewById(R.id.rate);
            pointvalue = itemView.findViewById(R.id.pointvalue);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        view = layoutInflater.inflate(R.layout.voucherlist_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        WalletTypeData walletTypeData = stringList.get(position);

        String url = walletTypeData.getAppIcon();
        // Glide loads the icon URL asynchronously into this holder's ImageView.
        Glide.with(view.getContext()).load(url).into(holder.appicon);
        // For example, a rate of 10 is shown as "10 Rupee" and a point value of 500 as "500
        // Points".
        holder.rate.setText(walletTypeData.getRate().toString()+" "+"Rupee");
        holder.pointvalue.setText(walletTypeData.getPoint().toString()+" "+"Points");
        holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // The item is captured from this bind, so the tap reports whichever item this
                    // row showed at bind time; the currency is fixed as "Rupee" and the last
                    // argument is empty.
                    imageViewClickListener.ImageViewListClicked(String.valueOf(walletTypeData.getCharge()), walletTypeData.getChargeType(),
                            String.valueOf(walletTypeData.getPoint()), walletTypeData.getName(),
                            walletTypeData.getId(), "Rupee", "");
                }
            });

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
}
