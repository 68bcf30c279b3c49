/*
 * Gson wrapper whose only mapped key is data, a list of ContactUS_Data. The list stays null when
 * the key is absent.
 */
package com.lanvedor.earn.status.Model.Contact_Us;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUS_Example {

    @SerializedName("data")
    @Expose
    private List<ContactUS_Data> data = null;

    public List<ContactUS_Data> getData() {
        return data;
    }

    public void setData(List<ContactUS_Data> data) {
        this.data = data;
    }

}
