/*
 * Parses a reply made of only a numeric "status" and a "message" string. It maps no payload, so
 * Gson ignores any other keys.
 */
package com.lanvedor.earn.status.Model.Profile.UpdateProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UP_Example {

    /**
     * Null if the reply omits the key.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
