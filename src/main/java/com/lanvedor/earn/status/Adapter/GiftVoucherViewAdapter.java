/*
 * Shows withdrawal history entries, one card per WithDrawalData, with each field written into its
 * own TextView behind a fixed English label. A reason card appears only for entries whose reason
 * is non-empty. The adapter takes its list and a Redeem_History screen at construction and keeps
 * no other state.
 */
package com.lanvedor.earn.status.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Activity.Redeem_History;
import com.lanvedor.earn.status.Model.withdrawalmodel.WithDrawalData;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class GiftVoucherViewAdapter extends RecyclerView.Adapter<GiftVoucherViewAdapter.ViewHolder> {
    List<WithDrawalData> stringList = new ArrayList<>();
    Context mContext;


    /**
     * The Redeem_History argument is stored as a plain Context, which compiles only because
     * Redeem_History is a Context subtype.
     */
    public GiftVoucherViewAdapter(List<WithDrawalData> stringList, Redeem_History mContext) {
        this.stringList = stringList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeemhistory, parent, false);
        return new GiftVoucherViewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithDrawalData content = stringList.get(position);
        holder.name.setText(content.getName());
        holder.transaction_id.setText("Transaction Id : " + content.getTransactionId());
        holder.mobile_no.setText("Mobile Id : " + content.getMobileNo());
        // Point, amount and charge amount are turned into text with toString(), so each must be
        // non-null for every entry; the other fields are joined by string concatenation, which
        // prints "null" for a missing value instead of throwing.
        holder.point.setText("Point : " + content.getPoint().toString());
        holder.amount.setText("Transaction Amount : " + content.getAmount().toString());
        holder.charge_amount.setText("Transaction Charge : " + content.getChargeAmount().toString());
        holder.status.setText("Status : " + content.getStatus());
        // Joins the charge value and its type with a space; for example, a charge of 5 with type
        // "%" shows "Charge : 5 %".
        holder.charge.setText("Charge : " + content.getCharge() + " " + content.getChargeType());
        holder.date.setText("RequestDate : " + content.getRequestDate());
        // Visibility is set in both branches because holders are recycled: without the VISIBLE
        // branch, a card hidden for one entry would stay hidden when the holder is reused for an
        // entry that has a reason. The reason must be non-null here.
        if (content.getReason().equals("")) {
            holder.card_view_reason.setVisibility(View.GONE);
        } else {
            holder.card_view_reason.setVisibility(View.VISIBLE);
            holder.reason.setText("Reason : " + content.getReason());
        }

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, transaction_id, mobile_no, point, amount, charge_amount, charge, final_amount, reason, date, status;
        CardView card_view_final_amount, card_view_reason;
        LinearLayout l1;


        /**
         * Looks up every child view once per inflated row, so binding only sets text and
         * visibility.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            transaction_id = (TextView) itemView.findViewById(R.id.transaction_id);
            mobile_no = (TextView) itemView.findViewById(R.id.mobile_no);
            point = (TextView) itemView.findViewById(R.id.point);
            amount = (TextView) itemView.findViewById(R.id.amount);
            charge_amount = (TextView) itemView.findViewById(R.id.charge_amount);
            status = (TextView) itemView.findViewById(R.id.status);
            charge = (TextView) itemView.findViewById(R.id.charge);
            final_amount = (TextView) itemView.findViewById(R.id.final_amount);
            reason = (TextView) itemView.findViewById(R.id.reason);
            date = (TextView) itemView.findViewById(R.id.date);
            l1 = (LinearLayout) itemView.findViewById(R.id.l1);
            card_view_final_amount = (CardView) itemView.findViewById(R.id.card_view_final_amount);
            card_view_reason = (CardView) itemView.findViewById(R.id.card_view_reason);
        }
    }
}
