/*
 * Holds one withdrawal record: a name, a transaction id, a mobile number, points, an amount,
 * charge details, a status, a request date and a reason. Every field is a String, so Gson stores
 * JSON numbers as their text, and nothing here computes or checks the amounts.
 */
package com.lanvedor.earn.status.Model.withdrawalmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithDrawalData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    /**
     * Points and amount are both text. For example, 100 points arrives as "100" and must be parsed
     * before any comparison.
     */
    @SerializedName("point")
    @Expose
    private String point;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * charge_amount, charge and charge_type are separate raw values from the reply, and this class
     * does not derive one from another.
     */
    @SerializedName("charge_amount")
    @Expose
    private String chargeAmount;
    @SerializedName("charge")
    @Expose
    private String charge;
    @SerializedName("charge_type")
    @Expose
    private String chargeType;
    /**
     * A text status, not the Integer status used in the reply wrappers.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The request date stays a String in whatever format the reply uses, and no date parsing
     * happens here.
     */
    @SerializedName("request_date")
    @Expose
    private String requestDate;
    /**
     * Null when the reply omits a reason.
     */
    @SerializedName("reason")
    @Expose
    private String reason;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
