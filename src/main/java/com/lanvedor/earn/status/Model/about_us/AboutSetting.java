/*
 * Wraps a reply whose only mapped key is "data", an array of AboutData elements. No status is
 * read.
 */
package com.lanvedor.earn.status.Model.about_us;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutSetting {

    @SerializedName("data")
    @Expose
    private List<AboutData> data = null;

    public List<AboutData> getData() {
        return data;
    }

    public void setData(List<AboutData> data) {
        this.data = data;
    }

}
