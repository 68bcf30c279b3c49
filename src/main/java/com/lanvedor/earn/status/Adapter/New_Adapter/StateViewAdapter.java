/*
 * Fills item_place rows from a list of State_data, one row per entry, with the state name as the
 * text. Tapping a row gives the StateClickListners callback that state's id, turned into a String,
 * and its name. The adapter keeps the list it was given, so the caller must notify it after any
 * change to that list.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.ClickListners.StateClickListners;
import com.lanvedor.earn.status.Model.Profile.StateList.State_data;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

/**
 * State list of the profile dialog. A row tap reports the row's id and name.
 */
public class StateViewAdapter extends RecyclerView.Adapter<StateViewAdapter.Holder> {
    List<State_data> stringList = new ArrayList<>();
    private StateClickListners itemListener;

    public StateViewAdapter(List<State_data> stringList, StateClickListners itemListener) {
        this.stringList = stringList;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place, parent, false);
        return new StateViewAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The final local lets the anonymous listener below read this position's state. Rebinding
        // installs a new listener, so recycled rows stay in step.
        final State_data content = stringList.get(position);
        holder.txt_place.setText(content.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values come from the item captured at bind time, not from a position looked
                // up at click time.
                itemListener.StateClicked(String.valueOf(content.getId()), content.getName());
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
