/*
 * Top-level wrapper for a status-content reply, pairing a numeric "status" code with the "data"
 * array parsed into Status_content objects.
 */
package com.lanvedor.earn.status.Model.GetStatus_Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Status_main {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<Status_content> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<Status_content> getData() {
        return data;
    }

    public void setData(List<Status_content> data) {
        this.data = data;
    }

}
