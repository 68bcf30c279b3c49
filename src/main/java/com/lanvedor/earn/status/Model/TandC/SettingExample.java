/*
 * Wraps a reply whose "data" key is a single JSON object, not an array. That object is parsed into
 * one SettingData alongside a numeric status and a message.
 */
package com.lanvedor.earn.status.Model.TandC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingExample {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Holds one object rather than a list. It is null when the key is absent or JSON null, so
     * check it before use.
     */
    @SerializedName("data")
    @Expose
    private SettingData data;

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

    public SettingData getData() {
        return data;
    }

    public void setData(SettingData data) {
        this.data = data;
    }

}
