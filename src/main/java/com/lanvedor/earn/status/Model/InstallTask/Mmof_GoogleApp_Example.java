/*
 * Parses a reply that reports click counts, a balance and a flag alongside a status and a message.
 * Unlike the other reply wrappers in this package tree, status here is a String, and the counters
 * mix String and Integer types.
 */
package com.lanvedor.earn.status.Model.InstallTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_GoogleApp_Example {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a String, so the count arrives as text and must be parsed before arithmetic.
     * today_click below is already an Integer.
     */
    @SerializedName("total_click")
    @Expose
    private String totalClick;
    @SerializedName("today_click")
    @Expose
    private Integer todayClick;
    @SerializedName("balance")
    @Expose
    private String balance;
    /**
     * Stored as a String, not a boolean. Gson turns a JSON true or false here into the text "true"
     * or "false".
     */
    @SerializedName("is_adsclick_enable")
    @Expose
    private String isAdsclickEnable;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotalClick() {
        return totalClick;
    }

    public void setTotalClick(String totalClick) {
        this.totalClick = totalClick;
    }

    public Integer getTodayClick() {
        return todayClick;
    }

    public void setTodayClick(Integer todayClick) {
        this.todayClick = todayClick;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getIsAdsclickEnable() {
        return isAdsclickEnable;
    }

    public void setIsAdsclickEnable(String isAdsclickEnable) {
        this.isAdsclickEnable = isAdsclickEnable;
    }

}
