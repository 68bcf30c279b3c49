/*
 * Holds one "description" string taken from an element of a home-description JSON array.
 */
package com.lanvedor.earn.status.Model.Home_Description;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Home_desri_Data {

    /**
     * Null if the element lacks the key.
     */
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
