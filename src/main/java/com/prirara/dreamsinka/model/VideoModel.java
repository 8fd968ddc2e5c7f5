/*
 * Holds one video record that Gson fills from JSON, with each field mapped to its key by
 * @SerializedName. Lombok generates the accessors, equals, hashCode, toString and the no-arg
 * constructor.
 */
package com.prirara.dreamsinka.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class VideoModel {
    @SerializedName("_id")
    public String _id;
    @SerializedName("tittle_video")
    public String tittle_video;
    @SerializedName("thumb_image")
    public String thumb_image;
    @SerializedName("group_video")
    public String group_video;
    @SerializedName("view_video")
    public String view_video;
    @SerializedName("like_video")
    public String like_video;
    /**
     * Boxed Boolean, so it stays null when the key is absent instead of defaulting to false.
     */
    @SerializedName("on_video")
    public Boolean on_video;
    @SerializedName("url_video")
    public String url_video;
    @SerializedName("time_live")
    public String time_live;
    @SerializedName("create_at")
    String create_at;
    @SerializedName("list_comment")
    public ArrayList<Comment> list_comment  = new ArrayList<>();

}
