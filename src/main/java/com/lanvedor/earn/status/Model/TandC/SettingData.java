/*
 * Gson model for the app settings payload: support email, referral settings, the ad type and a
 * nested AdsList holding the ad unit ids. Each JSON key maps through @SerializedName, and any key
 * that is absent leaves its field null.
 */
package com.lanvedor.earn.status.Model.TandC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingData {

    @SerializedName("support_email")
    @Expose
    private String supportEmail;
    /**
     * Both the flag and the point value are strings here, so callers must compare or parse them
     * themselves.
     */
    @SerializedName("is_refer_code")
    @Expose
    private String isReferCode;
    @SerializedName("referral_point")
    @Expose
    private String referralPoint;
    @SerializedName("referral_message")
    @Expose
    private String referralMessage;
    @SerializedName("app_ads_type")
    @Expose
    private String appAdsType;
    /**
     * Deserialized as a nested object into AdsList; stays null if the JSON lacks "ads_list".
     */
    @SerializedName("ads_list")
    @Expose
    private AdsList adsList;

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getIsReferCode() {
        return isReferCode;
    }

    public void setIsReferCode(String isReferCode) {
        this.isReferCode = isReferCode;
    }

    public String getReferralPoint() {
        return referralPoint;
    }

    public void setReferralPoint(String referralPoint) {
        this.referralPoint = referralPoint;
    }

    public String getReferralMessage() {
        return referralMessage;
    }

    public void setReferralMessage(String referralMessage) {
        this.referralMessage = referralMessage;
    }

    public String getAppAdsType() {
        return appAdsType;
    }

    public void setAppAdsType(String appAdsType) {
        this.appAdsType = appAdsType;
    }

    public AdsList getAdsList() {
        return adsList;
    }

    public void setAdsList(AdsList adsList) {
        this.adsList = adsList;
    }
}
