/*
 * Holds a single balance value, kept as a String so that a JSON number arrives as its text.
 */
package com.lanvedor.earn.status.Model.transferRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletReqData {

    @SerializedName("balance")
    @Expose
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
