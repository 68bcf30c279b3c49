/*
 * Holds per-user task counters as decoded from JSON: total and today counts for clicks,
 * impressions and videos, an enable flag for each, and two check-in day counts. Gson fills the
 * fields from their @SerializedName keys, and the accessors return them unchanged.
 */
package com.lanvedor.earn.status.Model.walletinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Task {

    /**
     * Each total is a String while each today count is a boxed Integer, so mixing them needs a
     * parse: totalClick "40" and todayClick 2 give 42 only after Integer.parseInt("40").
     */
    @SerializedName("total_click")
    @Expose
    private String totalClick;
    @SerializedName("today_click")
    @Expose
    private Integer todayClick;
    /**
     * The enable flags are Strings here, while the video response keeps is_impression_enable and
     * is_video_enable as Integers, so a check written against one model's type will not fit the
     * other.
     */
    @SerializedName("is_adsclick_enable")
    @Expose
    private String isAdsclickEnable;
    @SerializedName("total_impression")
    @Expose
    private String totalImpression;
    @SerializedName("today_impression")
    @Expose
    private Integer todayImpression;
    @SerializedName("is_impression_enable")
    @Expose
    private String isImpressionEnable;
    @SerializedName("total_video")
    @Expose
    private String totalVideo;
    @SerializedName("today_video")
    @Expose
    private Integer todayVideo;
    @SerializedName("is_video_enable")
    @Expose
    private String isVideoEnable;
    /**
     * totalDaysCheckIn is a String and totalDaysCheckedIn is a boxed Integer; the two keys differ
     * only by "ed", so reaching for the wrong getter silently reads the other value.
     */
    @SerializedName("total_days_check_in")
    @Expose
    private String totalDaysCheckIn;
    @SerializedName("total_days_checked_in")
    @Expose
    private Integer totalDaysCheckedIn;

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

    public String getIsAdsclickEnable() {
        return isAdsclickEnable;
    }

    public void setIsAdsclickEnable(String isAdsclickEnable) {
        this.isAdsclickEnable = isAdsclickEnable;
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

    public String getIsImpressionEnable() {
        return isImpressionEnable;
    }

    public void setIsImpressionEnable(String isImpressionEnable) {
        this.isImpressionEnable = isImpressionEnable;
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

    public String getIsVideoEnable() {
        return isVideoEnable;
    }

    public void setIsVideoEnable(String isVideoEnable) {
        this.isVideoEnable = isVideoEnable;
    }

    public String getTotalDaysCheckIn() {
        return totalDaysCheckIn;
    }

    public void setTotalDaysCheckIn(String totalDaysCheckIn) {
        this.totalDaysCheckIn = totalDaysCheckIn;
    }

    /**
     * Returns null, not zero, when total_days_checked_in is absent from the JSON.
     */
    public Integer getTotalDaysCheckedIn() {
        return totalDaysCheckedIn;
    }

    public void setTotalDaysCheckedIn(Integer totalDaysCheckedIn) {
        this.totalDaysCheckedIn = totalDaysCheckedIn;
    }
}
