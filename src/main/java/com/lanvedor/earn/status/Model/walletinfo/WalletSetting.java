/*
 * Wraps a reply with a numeric status, a message and one "data" object parsed into WalletData,
 * read by the keys in the annotations.
 */
package com.lanvedor.earn.status.Model.walletinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletSetting {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object rather than a list. It is null when the key is missing or JSON null, so
     * check it before reading its fields.
     */
    @SerializedName("data")
    @Expose
    private WalletData data;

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

    public WalletData getData() {
        return data;
    }

    public void setData(WalletData data) {
        this.data = data;
    }

}
