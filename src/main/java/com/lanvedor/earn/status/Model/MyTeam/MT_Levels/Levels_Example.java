/*
 * Wraps a levels reply: a numeric status, a message and a "data" array whose elements become
 * Levels_Data objects.
 */
package com.lanvedor.earn.status.Model.MyTeam.MT_Levels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Levels_Example {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when absent. The list keeps the order of the JSON array, so any level ordering comes
     * from the reply itself.
     */
    @SerializedName("data")
    @Expose
    private List<Levels_Data> data = null;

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

    public List<Levels_Data> getData() {
        return data;
    }

    public void setData(List<Levels_Data> data) {
        this.data = data;
    }

}
