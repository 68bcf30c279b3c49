/*
 * Holds one element of the "images" array in a status-content reply: an image string and a
 * description string, which Gson fills by key.
 */
package com.lanvedor.earn.status.Model.GetStatus_Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status_Images {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("desc")
    @Expose
    private String desc;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
