/*
 * Wraps a city-list reply: a numeric status and a "data" array whose elements become CityList_data
 * id-and-name pairs.
 */
package com.lanvedor.earn.status.Model.Profile.CityList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityList_Example {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null if the reply omits "data", while an empty array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<CityList_data> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<CityList_data> getData() {
        return data;
    }

    public void setData(List<CityList_data> data) {
        this.data = data;
    }

}
