/*
 * The user that a users answer carries. Gson fills each field from its SerializedName key, the
 * names PostUser writes, and leaves absent keys null.
 */
package com.prirara.dreamsinka.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class UserModel {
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
}
