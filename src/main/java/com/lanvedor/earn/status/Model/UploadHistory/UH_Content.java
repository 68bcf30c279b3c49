/*
 * Holds one entry of a list reply: integer points, a type string, a status string, an image file
 * string and a creation time string.
 */
package com.lanvedor.earn.status.Model.UploadHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UH_Content {

    /**
     * Integer, so a missing point value stays null. Unboxing it for arithmetic would then throw a
     * NullPointerException.
     */
    @SerializedName("point")
    @Expose
    private Integer point;
    @SerializedName("ss_type")
    @Expose
    private String ssType;
    /**
     * This status is text, unlike the Integer status of the UH_example wrapper that holds these
     * entries.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("image_file")
    @Expose
    private String imageFile;
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public String getSsType() {
        return ssType;
    }

    public void setSsType(String ssType) {
        this.ssType = ssType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
