/*
 * Gson entry for one downline item: a point amount, a type text and created_at. created_at is kept
 * as the raw JSON string and is not parsed into a date here. point is a boxed Integer and is null
 * when its key is absent.
 */
package com.lanvedor.earn.status.Model.Earning.Downline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Downline_data {

    @SerializedName("point")
    @Expose
    private Integer point;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
