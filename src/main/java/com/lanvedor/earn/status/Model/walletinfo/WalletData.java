/*
 * Groups the three parts of one wallet response, a Profile, a Wallet and a Task, each decoded by
 * Gson from its own nested JSON object and left null when that object is absent.
 */
package com.lanvedor.earn.status.Model.walletinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletData {

    /**
     * The key is "profle", matching the field and accessor names; renaming it here stops the
     * profile from being read unless the JSON key changes too.
     */
    @SerializedName("profle")
    @Expose
    private Profile profle;
    @SerializedName("wallet")
    @Expose
    private Wallet wallet;
    @SerializedName("task")
    @Expose
    private Task task;

    public Profile getProfle() {
        return profle;
    }

    public void setProfle(Profile profle) {
        this.profle = profle;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }
}
