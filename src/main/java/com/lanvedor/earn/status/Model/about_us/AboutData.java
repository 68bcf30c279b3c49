/*
 * Holds a single "description" string from one element of a JSON array. It is null if the element
 * lacks the key.
 */
package com.lanvedor.earn.status.Model.about_us;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutData {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
