/*
 * Gson model for one mobile-number record: its id, the number, a user limit and a creation time.
 * @SerializedName maps the snake_case JSON keys onto these fields, and the boxed Integer types let
 * a missing key stay null instead of becoming 0.
 */
package com.lanvedor.earn.status.Model.MobileNumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NumberContent {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("user_limit")
    @Expose
    private Integer userLimit;
    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public Integer getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(Integer userLimit) {
        this.userLimit = userLimit;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
