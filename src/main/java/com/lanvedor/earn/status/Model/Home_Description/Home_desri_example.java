/*
 * Wraps a reply whose only mapped key is "data", an array of Home_desri_Data elements. A status
 * key, if one is sent, is dropped.
 */
package com.lanvedor.earn.status.Model.Home_Description;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Home_desri_example {

    @SerializedName("data")
    @Expose
    private List<Home_desri_Data> data = null;

    public List<Home_desri_Data> getData() {
        return data;
    }

    public void setData(List<Home_desri_Data> data) {
        this.data = data;
    }

}
