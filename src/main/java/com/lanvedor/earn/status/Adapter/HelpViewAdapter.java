/*
 * Shows FAQ entries as a list, each row giving a question title and its answer, both parsed as
 * HTML so markup in the data renders as styled text.
 */
package com.lanvedor.earn.status.Adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Model.Faq.Mmof_FAQ_Data;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class HelpViewAdapter  extends RecyclerView.Adapter<HelpViewAdapter.ViewHolder> {
    List<Mmof_FAQ_Data> stringList = new ArrayList<>();



    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear once the RecyclerView rebinds.
     */
    public HelpViewAdapter(List<Mmof_FAQ_Data> stringList) {
        this.stringList = stringList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false);
        return new HelpViewAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Mmof_FAQ_Data content = stringList.get(position);
        holder.textView.setText(Html.fromHtml(content.getTitle()));
        // Title and description must both be non-null for every entry, since each one is passed
        // straight into the HTML parser.
        holder.ans.setText(Html.fromHtml(content.getDescription()));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, ans;

        /**
         * Resolves both TextViews once, when the row is inflated, so each bind only sets their
         * text.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.title);
            ans = (TextView) itemView.findViewById(R.id.ans);
        }
    }
}
