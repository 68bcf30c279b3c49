/*
 * Wraps the single mobile_status integer from a JSON response; it is null when the key is absent,
 * so unboxing it needs a null check first.
 */
package com.lanvedor.earn.status.Model.transferModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferNumberData {

    @SerializedName("mobile_status")
    @Expose
    private Integer mobileStatus;

    public Integer getMobileStatus() {
        return mobileStatus;
    }

    public void setMobileStatus(Integer mobileStatus) {
        this.mobileStatus = mobileStatus;
    }
}
