/*
 * Wraps a reply with a numeric status, a message and a single "data" object parsed into
 * RegistrationData.
 */
package com.lanvedor.earn.status.Model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationSetting {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * One object, not a list. It is null when the key is missing or JSON null, so check it before
     * reading its fields.
     */
    @SerializedName("data")
    @Expose
    private RegistrationData data;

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

    public RegistrationData getData() {
        return data;
    }

    public void setData(RegistrationData data) {
        this.data = data;
    }

}
