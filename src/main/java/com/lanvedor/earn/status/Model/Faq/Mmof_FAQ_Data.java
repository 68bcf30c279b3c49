/*
 * Gson item for one FAQ entry, a title and a description, filled from the data array of
 * Mmof_FAQ_Example. Missing keys leave the fields null.
 */
package com.lanvedor.earn.status.Model.Faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_FAQ_Data {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
