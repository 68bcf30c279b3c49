/*
 * Holds one language entry as a title string and a short code string, read from the "title" and
 * "short_code" keys.
 */
package com.lanvedor.earn.status.Model.language;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LanguageData {

    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The annotation maps the snake-case JSON key onto this camel-case field.
     */
    @SerializedName("short_code")
    @Expose
    private String shortCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

}
