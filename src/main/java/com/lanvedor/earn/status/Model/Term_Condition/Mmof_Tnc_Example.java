/*
 * Holds one decoded JSON response that carries a status code, a message, text for terms, privacy
 * and several screens, an id string and three lists of nested entries. Gson fills each field by
 * reflection from the key named in its @SerializedName. The getters and setters only read and
 * write those fields, with no conversion or validation, so callers see exactly what the JSON held,
 * including null for any absent key.
 */
package com.lanvedor.earn.status.Model.Term_Condition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mmof_Tnc_Example {
    /**
     * status is a boxed Integer, so a response without this key leaves it null, and unboxing it
     * into an int throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * isReferCode and isCompulsory are kept as raw strings with no parsing here, so any yes or no
     * meaning has to come from comparing their text with equals.
     */
    @SerializedName("isReferCode")
    @Expose
    private String isReferCode;
    @SerializedName("isCompulsory")
    @Expose
    private String isCompulsory;
    /**
     * termCondition and privacyPolicy keep the JSON text as given; this class applies no markup or
     * link handling to them.
     */
    @SerializedName("term_condition")
    @Expose
    private String termCondition;
    @SerializedName("privacy_policy")
    @Expose
    private String privacyPolicy;
    @SerializedName("task_screen_desc")
    @Expose
    private String taskScreenDesc;
    @SerializedName("video_screen_desc")
    @Expose
    private String videoScreenDesc;
    @SerializedName("home_screen_desc")
    @Expose
    private String homeScreenDesc;
    @SerializedName("ads_sdk_id")
    @Expose
    private String adsSdkId;
    /**
     * The three lists start as null and stay null when their keys are absent; Gson replaces them
     * with a new list only when the key is present, and an empty JSON array gives an empty list
     * rather than null.
     */
    @SerializedName("banner")
    @Expose
    private List<MmofBanner> banner = null;
    @SerializedName("full")
    @Expose
    private List<MmofFull> full = null;
    @SerializedName("video_banner")
    @Expose
    private List<MmofVideoBanner> videoBanner = null;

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

    public String getIsReferCode() {
        return isReferCode;
    }

    public void setIsReferCode(String isReferCode) {
        this.isReferCode = isReferCode;
    }

    public String getIsCompulsory() {
        return isCompulsory;
    }

    public void setIsCompulsory(String isCompulsory) {
        this.isCompulsory = isCompulsory;
    }

    public String getTermCondition() {
        return termCondition;
    }

    public void setTermCondition(String termCondition) {
        this.termCondition = termCondition;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTaskScreenDesc() {
        return taskScreenDesc;
    }

    public void setTaskScreenDesc(String taskScreenDesc) {
        this.taskScreenDesc = taskScreenDesc;
    }

    public String getVideoScreenDesc() {
        return videoScreenDesc;
    }

    public void setVideoScreenDesc(String videoScreenDesc) {
        this.videoScreenDesc = videoScreenDesc;
    }

    public String getHomeScreenDesc() {
        return homeScreenDesc;
    }

    public void setHomeScreenDesc(String homeScreenDesc) {
        this.homeScreenDesc = homeScreenDesc;
    }
    public String getAdsSdkId() {
        return adsSdkId;
    }

    public void setAdsSdkId(String adsSdkId) {
        this.adsSdkId = adsSdkId;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this object.
     */
    public List<MmofBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<MmofBanner> banner) {
        this.banner = banner;
    }

    public List<MmofFull> getFull() {
        return full;
    }

    public void setFull(List<MmofFull> full) {
        this.full = full;
    }

    public List<MmofVideoBanner> getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(List<MmofVideoBanner> videoBanner) {
        this.videoBanner = videoBanner;
    }
}
