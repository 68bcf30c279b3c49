/*
 * Wraps a notification reply as a numeric status plus a "data" array of Notification_Data. This
 * wrapper maps no top-level message key.
 */
package com.lanvedor.earn.status.Model.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification_Example {

    /**
     * Compare it with equals or intValue, not ==, because Integer identity matches only for small
     * cached values.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<Notification_Data> data = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<Notification_Data> getData() {
        return data;
    }

    public void setData(List<Notification_Data> data) {
        this.data = data;
    }

}
