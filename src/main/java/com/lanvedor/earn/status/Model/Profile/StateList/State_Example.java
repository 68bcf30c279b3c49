/*
 * Wraps a state-list reply: a numeric status and a "data" array of State_data id-and-name pairs.
 */
package com.lanvedor.earn.status.Model.Profile.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class State_Example {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null if the key is missing. Otherwise it holds one State_data per array element, in array
     * order.
     */
    @SerializedName("data")
    @Expose
    private List<State_data> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<State_data> getData() {
        return data;
    }

    public void setData(List<State_data> data) {
        this.data = data;
    }

}
