/*
 * Gson reply with an Integer status and a list of Mmof_FAQ_Data. It has no message field, so Gson
 * ignores any message key in the JSON. data stays null when absent.
 */
package com.lanvedor.earn.status.Model.Faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mmof_FAQ_Example {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<Mmof_FAQ_Data> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Mmof_FAQ_Data> getData() {
        return data;
    }

    public void setData(List<Mmof_FAQ_Data> data) {
        this.data = data;
    }

}
