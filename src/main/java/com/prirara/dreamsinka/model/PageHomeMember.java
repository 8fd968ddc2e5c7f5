package com.prirara.dreamsinka.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The page of videos asked of the backend for one member of a group.
 */
@Data
public class PageHomeMember {
    @SerializedName("page")
    public int page;
    @SerializedName("group")
    public String group;
    @SerializedName("member")
    public String member;

    /**
     * page counts from 0; group and member pick whose videos come.
     */
    public PageHomeMember(int page, String group, String member) {
        this.page = page;
        this.group = group;
        this.member = member;
    }
}
