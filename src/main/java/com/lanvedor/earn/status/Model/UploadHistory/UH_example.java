/*
 * Wraps a reply whose list is under the "content" key, with each element parsed into UH_Content,
 * next to a numeric status.
 */
package com.lanvedor.earn.status.Model.UploadHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UH_example {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when "content" is absent, while an empty array gives an empty list.
     */
    @SerializedName("content")
    @Expose
    private List<UH_Content> content = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<UH_Content> getContent() {
        return content;
    }

    public void setContent(List<UH_Content> content) {
        this.content = content;
    }

}
