/*
 * Holds a user record taken from a reply object: ids, a name, mobile numbers, a referral code, a
 * pin, a status and a balance. Most values are Strings and only parent_id is an Integer, so
 * numeric-looking values such as user_id and balance arrive as text and need parsing before
 * numeric use.
 */
package com.lanvedor.earn.status.Model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationData {

    /**
     * user_id is a String while parent_id is an Integer, so comparing the two needs a conversion
     * first.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("referral_code")
    @Expose
    private String referralCode;
    @SerializedName("my_pin")
    @Expose
    private String myPin;
    /**
     * Integer, so a missing parent_id stays null, while a non-integer value makes Gson's parse
     * fail.
     */
    @SerializedName("parent_id")
    @Expose
    private Integer parentId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A String, so a JSON number such as 12.5 is stored as the text "12.5" and needs parsing
     * before arithmetic.
     */
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("transfer_mobile_no")
    @Expose
    private String transferMobileNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getMyPin() {
        return myPin;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTransferMobileNo() {
        return transferMobileNo;
    }

    public void setTransferMobileNo(String transferMobileNo) {
        this.transferMobileNo = transferMobileNo;
    }

}
