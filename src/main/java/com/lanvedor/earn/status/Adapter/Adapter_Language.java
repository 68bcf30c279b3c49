/*
 * Fills a RecyclerView with language choices, one row per LanguageData, each showing a letter icon
 * and a name. On each bind, the saved "Langid" preference decides whether the name is shown as a
 * fixed Gujarati or Hindi label or as the item's own title. Tapping a row hands that item's short
 * code to the LanguageClickListner given at construction.
 */
package com.lanvedor.earn.status.Adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.earn.status.ClickListners.LanguageClickListner;
import com.lanvedor.earn.status.Model.language.LanguageData;
import com.lanvedor.earn.status.R;
import com.lanvedor.earn.status.Utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Language extends RecyclerView.Adapter<Adapter_Language.Holder> {
    /**
     * Replaced by the caller's list in the constructor, so the row count follows whatever that
     * list holds at the time it is read.
     */
    List<LanguageData> stringList = new ArrayList<>();
    private LanguageClickListner itemListener;

    public Adapter_Language(List<LanguageData> stringList, LanguageClickListner itemListener) {
        this.stringList = stringList;
        this.itemListener = itemListener;
    }
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new Adapter_Language.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LanguageData content = stringList.get(position);
        // Read on every bind and defaults to "en" when nothing is saved; any value other than "gu"
        // or "hi" falls through to the item's own title.
        String langId = PreferenceHelper.getString("Langid", "en");

        // The title must be one of three exact English names, case included; any other title sets
        // neither the icon nor the text for this row. The three checks are separate ifs, but at
        // most one can match.
        if (content.getTitle().equals("Gujarati"))
        {
            holder.image.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_letter_g));
            // Example: title "Gujarati" with Langid "hi" skips this branch and takes the next one,
            // showing the Hindi-script label; with Langid "en" both fail and "Gujarati" is shown
            // as it is.
            if (langId.equals("gu"))
            {
                holder.textView.setText(Html.fromHtml("ગુજરાતી"));
            } else if (langId.equals("hi"))
            {
                holder.textView.setText(Html.fromHtml("गुजराती"));
            }


            else holder.textView.setText(Html.fromHtml(content.getTitle()));
        }


        if (content.getTitle().equals("Hindi"))
        {
            holder.image.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_letter_h));
            if (langId.equals("gu"))
            {
                holder.textView.setText(Html.fromHtml("હિન્દી"));
            } else if (langId.equals("hi"))
            {
                holder.textView.setText(Html.fromHtml("हिंदी"));
            }
            else holder.textView.setText(Html.fromHtml(content.getTitle()));
        }


        if (content.getTitle().equals("English"))
        {
            holder.image.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_letter_e));
            if (langId.equals("gu"))
            {
                holder.textView.setText(Html.fromHtml("અંગ્રેજી"));
            } else if (langId.equals("hi"))
            {
                holder.textView.setText(Html.fromHtml("अंग्रेज़ी"));
            }
            else holder.textView.setText(Html.fromHtml(content.getTitle()));
        }

        // The listener is set again on every bind, so a recycled row reports the short code of the
        // item it now shows, not the one it was first bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.Language_Clicked(content.getShortCode().toString());
            }
        });
    }
    @Override
    public int getItemCount() {
        return stringList.size();
    }


    public class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        public TextView textView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            textView =  itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }
}
