/*
 * Wraps a reply whose only mapped key is "data", an array of WalletTypeData options. No status key
 * is read, and the list is null when "data" is absent.
 */
package com.lanvedor.earn.status.Model.walletType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletTypeSetting {

    @SerializedName("data")
    @Expose
    private List<WalletTypeData> data = null;

    public List<WalletTypeData> getData() {
        return data;
    }

    public void setData(List<WalletTypeData> data) {
        this.data = data;
    }

}
