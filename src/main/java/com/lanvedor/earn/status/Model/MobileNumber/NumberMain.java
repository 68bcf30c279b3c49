/*
 * Wraps a reply whose list sits under the key "content" rather than "data". Each element is parsed
 * as a NumberContent object, next to a numeric status.
 */
package com.lanvedor.earn.status.Model.MobileNumber;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NumberMain {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("content")
    @Expose
    private List<NumberContent> content = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<NumberContent> getContent() {
        return content;
    }

    public void setContent(List<NumberContent> content) {
        this.content = content;
    }

}
