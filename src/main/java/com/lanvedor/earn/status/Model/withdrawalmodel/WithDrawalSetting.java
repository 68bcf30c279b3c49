/*
 * Gson model for a withdrawal-settings reply. The numeric "status" and the "data" list of
 * WithDrawalData are filled from the JSON keys of the same names, and data stays null when the
 * reply has no "data" key.
 */
package com.lanvedor.earn.status.Model.withdrawalmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithDrawalSetting {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<WithDrawalData> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<WithDrawalData> getData() {
        return data;
    }

    public void setData(List<WithDrawalData> data) {
        this.data = data;
    }

}
