/*
 * Holds a user's point and credit figures as decoded from JSON: credits from several sources,
 * current and total points, and pending and total withdrawals. Gson fills the fields by their
 * @SerializedName keys. No getter derives or sums anything, so every figure is exactly what the
 * server sent.
 */
package com.lanvedor.earn.status.Model.walletinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallet {

    /**
     * Every figure except totalPoint is a boxed Integer that becomes null when its key is missing,
     * so arithmetic on them needs null checks first.
     */
    @SerializedName("welcome_credit")
    @Expose
    private Integer welcomeCredit;
    @SerializedName("referral_credit")
    @Expose
    private Integer referralCredit;
    @SerializedName("friend_credit")
    @Expose
    private Integer friendCredit;
    @SerializedName("current_point")
    @Expose
    private Integer currentPoint;
    @SerializedName("upload_credit")
    @Expose
    private Integer uploadCredit;
    /**
     * totalPoint is a String, so comparing it with currentPoint needs a parse first, e.g. "150"
     * can be weighed against 120 only after Integer.parseInt("150").
     */
    @SerializedName("total_point")
    @Expose
    private String totalPoint;
    @SerializedName("pending_withdrawal")
    @Expose
    private Integer pendingWithdrawal;
    @SerializedName("total_withdrawal")
    @Expose
    private Integer totalWithdrawal;

    public Integer getWelcomeCredit() {
        return welcomeCredit;
    }

    public void setWelcomeCredit(Integer welcomeCredit) {
        this.welcomeCredit = welcomeCredit;
    }

    public Integer getReferralCredit() {
        return referralCredit;
    }

    public void setReferralCredit(Integer referralCredit) {
        this.referralCredit = referralCredit;
    }

    public Integer getFriendCredit() {
        return friendCredit;
    }

    public void setFriendCredit(Integer friendCredit) {
        this.friendCredit = friendCredit;
    }

    public Integer getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(Integer currentPoint) {
        this.currentPoint = currentPoint;
    }

    public Integer getUploadCredit() {
        return uploadCredit;
    }

    public void setUploadCredit(Integer uploadCredit) {
        this.uploadCredit = uploadCredit;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * Returns null, not zero, when pending_withdrawal is absent from the JSON.
     */
    public Integer getPendingWithdrawal() {
        return pendingWithdrawal;
    }

    public void setPendingWithdrawal(Integer pendingWithdrawal) {
        this.pendingWithdrawal = pendingWithdrawal;
    }

    public Integer getTotalWithdrawal() {
        return totalWithdrawal;
    }

    public void setTotalWithdrawal(Integer totalWithdrawal) {
        this.totalWithdrawal = totalWithdrawal;
    }
}
