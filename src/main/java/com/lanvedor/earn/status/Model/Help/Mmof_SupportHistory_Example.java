/*
 * Wraps a support-history reply: a numeric status, a message string and a "data" array whose
 * entries become Mmof_SupportHistory_content objects.
 */
package com.lanvedor.earn.status.Model.Help;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Mmof_SupportHistory_Example {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent or JSON null. Each array element is parsed with the content
     * class's own key mappings.
     */
    @SerializedName("data")
    @Expose
    private List<Mmof_SupportHistory_content> data = null;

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

    public List<Mmof_SupportHistory_content> getData() {
        return data;
    }

    public void setData(List<Mmof_SupportHistory_content> data) {
        this.data = data;
    }

}
