/*
 * Holds one decoded JSON response with a status, a message, a balance, total and today counters,
 * and on or off flags for impressions and video. Gson fills the fields from the keys in their
 * @SerializedName, and the accessors pass values through unchanged.
 */
package com.lanvedor.earn.status.Model.VideoTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_Video_Example {
    /**
     * isPoint is a boxed Integer; when the key is missing it stays null, and comparing it with an
     * int literal unboxes it and throws NullPointerException.
     */
    @SerializedName("is_point")
    @Expose
    private Integer isPoint;
    /**
     * Here status is a String, unlike the Integer status in the terms response, so it must be
     * compared by text with equals, not with ==.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * balance and the total counters are strings, while today's counters are Integers. A sum
     * therefore needs a parse first: totalVideo "12" plus todayVideo 3 gives 15 only after
     * Integer.parseInt("12").
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("total_impression")
    @Expose
    private String totalImpression;
    @SerializedName("today_impression")
    @Expose
    private Integer todayImpression;
    @SerializedName("total_video")
    @Expose
    private String totalVideo;
    @SerializedName("today_video")
    @Expose
    private Integer todayVideo;
    /**
     * These flags are Integers, while the wallet Task model keeps the same keys
     * is_impression_enable and is_video_enable as Strings, so a check written for one type will
     * not match the other.
     */
    @SerializedName("is_impression_enable")
    @Expose
    private Integer isImpressionEnable;
    @SerializedName("is_video_enable")
    @Expose
    private Integer isVideoEnable;

    public Integer getIsPoint() {
        return isPoint;
    }

    public void setIsPoint(Integer isPoint) {
        this.isPoint = isPoint;
    }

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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotalImpression() {
        return totalImpression;
    }

    public void setTotalImpression(String totalImpression) {
        this.totalImpression = totalImpression;
    }

    public Integer getTodayImpression() {
        return todayImpression;
    }

    public void setTodayImpression(Integer todayImpression) {
        this.todayImpression = todayImpression;
    }

    public String getTotalVideo() {
        return totalVideo;
    }

    public void setTotalVideo(String totalVideo) {
        this.totalVideo = totalVideo;
    }

    public Integer getTodayVideo() {
        return todayVideo;
    }

    public void setTodayVideo(Integer todayVideo) {
        this.todayVideo = todayVideo;
    }

    public Integer getIsImpressionEnable() {
        return isImpressionEnable;
    }

    public void setIsImpressionEnable(Integer isImpressionEnable) {
        this.isImpressionEnable = isImpressionEnable;
    }

    public Integer getIsVideoEnable() {
        return isVideoEnable;
    }

    public void setIsVideoEnable(Integer isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }
}
