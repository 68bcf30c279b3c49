/*
 * Shows support history entries in rows of up to four labelled cards: title, question, answer and
 * status. Each value is run through Html.fromHtml and prefixed with its label. An empty value
 * hides its card. Rows have no click handling; the adapter only displays the list passed to its
 * constructor.
 */
package com.lanvedor.earn.status.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Model.Help.Mmof_SupportHistory_content;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class SupportHistoryAdapter extends RecyclerView.Adapter<SupportHistoryAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor's argument, which the adapter keeps
     * and reads on every bind and count.
     */
    List<Mmof_SupportHistory_content> stringList = new ArrayList<>();
    Context mContext;
    public SupportHistoryAdapter(List<Mmof_SupportHistory_content> stringList, FragmentActivity activity) {
        this.stringList = stringList;
        this.mContext = activity;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cust_item_supporthistory,
                        parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Mmof_SupportHistory_content content = stringList.get(position);
        // All four fields follow one rule: a non-empty value is shown with its label, and an empty
        // one hides its card. Visibility is set both ways because holders are recycled. A null
        // value throws on equals.
        if (!content.getTitle().equals("")){
            holder.card_view_ticketno.setVisibility(View.VISIBLE);
            // Concatenating the Spanned from Html.fromHtml with a String keeps only its plain
            // text, so tags are removed but their styling is lost. For example, "<b>Open</b>" in
            // the status field shows as "Status : Open".
            holder.ticketno.setText("Title : " + Html.fromHtml(content.getTitle()));
        }
        else
        {
            holder.card_view_ticketno.setVisibility(View.GONE);
        }
        if (!content.getQuestion().equals("")){
            holder.card_view_title.setVisibility(View.VISIBLE);
            holder.title.setText("Question : " + Html.fromHtml(content.getQuestion()));
        }
        else
        {
            holder.card_view_title.setVisibility(View.GONE);
        }
        if (!content.getAnswer().equals("")){
            holder.card_view_ans.setVisibility(View.VISIBLE);
            holder.ans.setText("Answer : " + Html.fromHtml(content.getAnswer()));
        }
        else
        {
            holder.card_view_ans.setVisibility(View.GONE);
        }
        if (!content.getStatus().equals("")){
            holder.card_view_status.setVisibility(View.VISIBLE);
            holder.status.setText("Status : " + Html.fromHtml(content.getStatus()));
        }
        else
        {
            holder.card_view_status.setVisibility(View.GONE);
        }

    }

    /**
     * Field names differ from what they show. ticketno displays the title, title displays the
     * question, and ans and status display the answer and status, each inside the matching
     * card_view field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView ticketno,title,ans, status;
        public CardView card_view_ticketno, card_view_title, card_view_ans, card_view_status;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ticketno = (TextView) itemView.findViewById(R.id.ticketno);
            title = (TextView) itemView.findViewById(R.id.title);
            ans = (TextView) itemView.findViewById(R.id.ans);
            status = (TextView) itemView.findViewById(R.id.status);

            card_view_ans = (CardView) itemView.findViewById(R.id.card_view_ans);
            card_view_status = (CardView) itemView.findViewById(R.id.card_view_status);
            card_view_title = (CardView) itemView.findViewById(R.id.card_view_title);
            card_view_ticketno = (CardView) itemView.findViewById(R.id.card_view_ticketno);
        }


    }

    @Override
    public int getItemCount() {
        return stringList.size();

    }


}
