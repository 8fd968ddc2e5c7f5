/*
 * A users answer. user_Model stays null and status_Model stays 0 when the reply lacks them.
 */
package com.prirara.dreamsinka.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StatusUserModel {
    @SerializedName("status_Model")
    public int status_Model;
    @SerializedName("user_Model")
    public UserModel user_Model;
}
