/*
 * Wraps a reply whose only mapped key is "data", parsed into a list of LanguageData entries.
 */
package com.lanvedor.earn.status.Model.language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LanguageExample {

    @SerializedName("data")
    @Expose
    private List<LanguageData> data = null;

    public List<LanguageData> getData() {
        return data;
    }

    public void setData(List<LanguageData> data) {
        this.data = data;
    }

}
