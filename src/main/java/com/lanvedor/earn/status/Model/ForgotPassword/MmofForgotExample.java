/*
 * Gson reply with a status, a message and one MmofForgotData object rather than a list. data is
 * null when the key is missing, so a caller must check getData() before reading getUserId().
 */
package com.lanvedor.earn.status.Model.ForgotPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MmofForgotExample {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private MmofForgotData data;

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

    public MmofForgotData getData() {
        return data;
    }

    public void setData(MmofForgotData data) {
        this.data = data;
    }

}
