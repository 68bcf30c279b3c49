/*
 * Gson reply carrying an Integer status, a message and a list of Downline_data entries. Because
 * status is a boxed Integer, a missing key leaves it null, and unboxing it, as in a comparison
 * with an int, throws NullPointerException. data likewise stays null when absent.
 */
package com.lanvedor.earn.status.Model.Earning.Downline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Downline_Example {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Downline_data> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Downline_data> getData() {
        return data;
    }

    public void setData(List<Downline_data> data) {
        this.data = data;
    }

}
