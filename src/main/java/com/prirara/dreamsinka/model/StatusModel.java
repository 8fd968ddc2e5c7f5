/*
 * A videos answer. video_Model starts empty, so a reply lacking that key still gives an empty
 * list, not null.
 */
package com.prirara.dreamsinka.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StatusModel {
    @SerializedName("status_Model")
    public int status_Model;
    @SerializedName("video_Model")
    public ArrayList<VideoModel> video_Model = new ArrayList<>();
}
