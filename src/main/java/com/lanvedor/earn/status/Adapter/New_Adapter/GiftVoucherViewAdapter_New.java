/*
 * Lists withdrawal requests (WithDrawalData) in a RecyclerView using item_redeemhistory_new rows.
 * Each bind writes labelled text for the name, transaction id, mobile number, points, amount,
 * charges and request date, plus a one-based serial number. It also shows the status and picks
 * that text's colour from the status string. The context given to the constructor is kept only to
 * look up those colours.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Model.withdrawalmodel.WithDrawalData;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class GiftVoucherViewAdapter_New extends RecyclerView.Adapter<GiftVoucherViewAdapter_New.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, which is kept by reference, so later
     * changes to that list show up after the adapter is notified.
     */
    List<WithDrawalData> stringList = new ArrayList<>();
    Context mContext;

    /**
     * The activity is stored as a Context because onBindViewHolder needs it for colour resources
     * on every bind.
     */
    public GiftVoucherViewAdapter_New(List<WithDrawalData> stringList, FragmentActivity context) {
        this.stringList = stringList;
        this.mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeemhistory_new,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final WithDrawalData mList = stringList.get(position);


        // Labels are joined with string concatenation, so a null name, id, mobile number or date
        // shows as the text "null" after its label.
        holder.name.setText("Transaction Type : " +mList.getName());
        holder.transaction_id.setText("Transaction Id : " +mList.getTransactionId());
        holder.mobile_no.setText("Mobile Id : " +mList.getMobileNo());
        // getPoint, getAmount and getChargeAmount are each dereferenced with toString, so all
        // three must be non-null for a row to bind.
        holder.point.setText("Point : " +mList.getPoint().toString());
        // The amount is followed directly by "Rs" with no space, so an amount of 50 shows as
        // "50Rs".
        holder.amount.setText(mList.getAmount().toString()+"Rs");
        holder.charge_amount.setText("Transaction Charge : " +mList.getChargeAmount().toString());
        // The status is shown as received; the colour checks below call equals on it, so it must
        // not be null.
        holder.status_value.setText(mList.getStatus());
        // Charge and charge type are joined with one space, so a charge of 5 with type "flat"
        // shows "Charge : 5 flat".
        holder.charge.setText("Charge : " +mList.getCharge()+" "+mList.getChargeType());
        holder.date.setText("RequestDate : " +mList.getRequestDate());

        // One-based serial number: position 0 shows "1".
        holder.txt_position.setText(String.valueOf(position + 1));

        // "Reject" and "Approved" must match exactly. Any other status, Pending too, is black, so a
        // recycled row drops the colour of an earlier bind.
        if (mList.getStatus().equals("Reject")){
            holder.status_value.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        else if (mList.getStatus().equals("Approved"))
        {
            holder.status_value.setTextColor(mContext.getResources().getColor(R.color.lightGreen));
        }
        else {
            holder.status_value.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        }

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView name,transaction_id,mobile_no,point,amount,charge_amount,charge,status_value,reason,date,txt_position;
        LinearLayout l1;

        public ViewHolder( View view) {
            super(view);
            name = view.findViewById(R.id.name);
            transaction_id = view.findViewById(R.id.transaction_id);
            mobile_no = view.findViewById(R.id.mobile_no);
            point = view.findViewById(R.id.point);
            amount = view.findViewById(R.id.amount);
            charge_amount = view.findViewById(R.id.charge_amount);
            charge = view.findViewById(R.id.charge);
            status_value = view.findViewById(R.id.status_value);
            reason = view.findViewById(R.id.reason);
            date = view.findViewById(R.id.date);
            txt_position = view.findViewById(R.id.txt_position);

        }
    }
}
