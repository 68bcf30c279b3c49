/*
 * Wraps a reply with a numeric status, a message and one "data" object parsed into WalletReqData,
 * which carries the balance.
 */
package com.lanvedor.earn.status.Model.transferRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletReqSetting {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object that is null when absent, so reading the balance needs a null check here
     * first.
     */
    @SerializedName("data")
    @Expose
    private WalletReqData data;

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

    public WalletReqData getData() {
        return data;
    }

    public void setData(WalletReqData data) {
        this.data = data;
    }

}
