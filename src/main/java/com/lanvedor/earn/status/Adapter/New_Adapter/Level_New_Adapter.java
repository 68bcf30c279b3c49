/*
 * Shows team level entries (Levels_Data) in a RecyclerView with item_levels rows, one row per
 * entry. Each row shows a "Level N : " label and, in a separate view, the entry's name. The list
 * is held by reference, and the context argument is not stored.
 */
package com.lanvedor.earn.status.Adapter.New_Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.Model.MyTeam.MT_Levels.Levels_Data;
import com.lanvedor.earn.status.R;

import java.util.ArrayList;
import java.util.List;

public class Level_New_Adapter extends RecyclerView.Adapter<Level_New_Adapter.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, so the adapter reads that same list, not a
     * copy.
     */
    List<Levels_Data> stringList = new ArrayList<>();

    public Level_New_Adapter(List<Levels_Data> stringList, FragmentActivity context) {
        this.stringList = stringList;
    }

    @NonNull
    @Override
    public Level_New_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_levels,parent, false);
        return new Level_New_Adapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Level_New_Adapter.ViewHolder holder, final int position) {

        final Levels_Data mData = stringList.get(position);

        // The label is built by concatenation, so level 3 gives "Level 3 : " and a null level
        // gives "Level null : ".
        holder.txt_level.setText("Level "+mData.getLevel()+" : ");
        holder.txt_user.setText(mData.getName());

    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txt_level,txt_user,txt_viewmode;


        public ViewHolder( View view) {
            super(view);

            txt_level = (TextView) view.findViewById(R.id.txt_level);
            txt_user = (TextView) view.findViewById(R.id.txt_user);
            txt_viewmode = (TextView) view.findViewById(R.id.txt_viewmode);


        }
    }
}
