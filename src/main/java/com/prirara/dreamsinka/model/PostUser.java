/*
 * Lombok's constructor takes all seven strings in the order declared, so moving a field reorders
 * every caller's arguments.
 */
package com.prirara.dreamsinka.model;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The signed-in account as sent to the backend, in UserModel's JSON names.
 */
@Data
@AllArgsConstructor
public class PostUser {
    @SerializedName("_id")
    public String _id;
    @SerializedName("name_user")
    public String name_user;
    @SerializedName("email_user")
    public String email_user;
    @SerializedName("image_user")
    public String image_user;
    @SerializedName("token_user")
    public String token_user;
    /**
     * UserModel has no field for this or type_user, so Gson drops both when reading an answer.
     */
    @SerializedName("status_user")
    public String status_user;
    @SerializedName("type_user")
    public String type_user;
}
