/*
 * Holds one friend record from a friend-list reply: an integer id, a name, a mobile number, a
 * creation time and referral points.
 */
package com.lanvedor.earn.status.Model.MyFriends;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mmof_FriendList_Data {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    /**
     * The creation time stays a raw String, and nothing here parses it into a date type.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Points arrive as a String, so a JSON number such as 25 is stored as the text "25" and needs
     * parsing before sums.
     */
    @SerializedName("referral_point")
    @Expose
    private String referralPoint;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getReferralPoint() {
        return referralPoint;
    }

    public void setReferralPoint(String referralPoint) {
        this.referralPoint = referralPoint;
    }

}
