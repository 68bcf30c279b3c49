/*
 * Wraps a country-list reply, mapping only its "data" array into Country_data objects. No status
 * or message is read.
 */
package com.lanvedor.earn.status.Model.Profile.CountryList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Country_Example {

    @SerializedName("data")
    @Expose
    private List<Country_data> data = null;

    public List<Country_data> getData() {
        return data;
    }

    public void setData(List<Country_data> data) {
        this.data = data;
    }

}
