/*
 * Holds one wallet option: an id, a name, an icon string, integer rate and point values, and a
 * charge with its charge type. Rate and point are Integers while charge stays a String, so the two
 * kinds need different handling before any calculation.
 */
package com.lanvedor.earn.status.Model.walletType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletTypeData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("app_icon")
    @Expose
    private String appIcon;
    /**
     * Integer, so a fractional rate such as 1.5 in the JSON makes Gson's parse fail rather than
     * round.
     */
    @SerializedName("rate")
    @Expose
    private Integer rate;
    @SerializedName("point")
    @Expose
    private Integer point;
    /**
     * charge and charge_type are both raw Strings, and nothing in this class reads or combines
     * them.
     */
    @SerializedName("charge")
    @Expose
    private String charge;
    @SerializedName("charge_type")
    @Expose
    private String chargeType;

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

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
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

}
