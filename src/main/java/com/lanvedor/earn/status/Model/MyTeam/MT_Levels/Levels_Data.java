/*
 * Holds one team level as an integer level number paired with a name string.
 */
package com.lanvedor.earn.status.Model.MyTeam.MT_Levels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Levels_Data {

    /**
     * Integer, so a missing level reads as null rather than zero.
     */
    @SerializedName("level")
    @Expose
    private Integer level;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
