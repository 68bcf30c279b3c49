/*
 * Lists Country_data rows in item_place views, each showing the country name. A row tap passes
 * that country's id, converted with String.valueOf, and its name to the CountryClickListners
 * callback. The list passed in is used directly, not copied. The caller must notify the adapter
 * after changing it, or the rows and getItemCount fall out of step.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.ClickListners.CountryClickListners;
import com.lanvedor.earn.status.Model.Profile.CountryList.Country_data;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Country list of the profile dialog. A row tap reports the row's id and name.
 */
public class CountryViewAdapter extends RecyclerView.Adapter<CountryViewAdapter.Holder> {
    List<Country_data> stringList = new ArrayList<>();
    private CountryClickListners itemListener;

    public CountryViewAdapter(List<Country_data> stringList, CountryClickListners itemListener) {
        this.stringList = stringList;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
        return new CountryViewAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Captured as final for the click listener, which is set again on each bind so a reused
        // row reports its current country.
        final Country_data content = stringList.get(position);
        holder.txt_place.setText(content.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as text alongside the name, in the same shape the city and state
                // lists use.
                itemListener.CountryClicked(String.valueOf(content.getId()), content.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView txt_place;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txt_place = itemView.findViewById(R.id.txt_place);
        }
    }
}
