/*
 * Maps one entry of a status-content JSON list: an integer id, several text fields and a nested
 * array of Status_Images objects. Gson fills each field from the key named in its annotation, and
 * a key missing from the reply leaves its field null.
 */
package com.lanvedor.earn.status.Model.GetStatus_Content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Status_content {

    /**
     * Integer rather than int, so a missing id stays null instead of becoming zero. Unboxing that
     * null throws a NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("media_file")
    @Expose
    private String mediaFile;
    @SerializedName("ss_type")
    @Expose
    private String ssType;
    /**
     * Null when the reply has no "images" key, but an empty JSON array gives an empty list, so
     * callers must test for both.
     */
    @SerializedName("images")
    @Expose
    private List<Status_Images> images = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMediaFile() {
        return mediaFile;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public String getSsType() {
        return ssType;
    }

    public void setSsType(String ssType) {
        this.ssType = ssType;
    }

    public List<Status_Images> getImages() {
        return images;
    }

    public void setImages(List<Status_Images> images) {
        this.images = images;
    }

}
