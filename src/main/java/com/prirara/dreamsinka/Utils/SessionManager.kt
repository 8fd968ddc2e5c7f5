/*
 * update_user writes all five user keys in one apply, and each getter reads its key afresh, so a
 * read right after an update sees the new value. The login flag is a separate key that reads false
 * until it is set.
 */
package com.prirara.dreamsinka.Utils

import android.content.Context

/**
 * The signed-in user and the device token, kept in SharedPreferences.
 */
class SessionManager(context: Context) {
    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * A null argument removes that key, so its getter gives null afterwards.
     */
    fun update_user(id: String?, name: String?, email: String?, image: String?, token: String?) {
        preferences.edit().putString("id_user", id).putString("name_user", name).putString("email_user", email)
            .putString("image_user", image).putString("token_user", token).apply()
    }

    val tokenUser: String? get() = preferences.getString("token_user", null)
    val nameUser: String? get() = preferences.getString("name_user", null)
    val emailUser: String? get() = preferences.getString("email_user", null)
    val imageUser: String? get() = preferences.getString("image_user", null)

    fun setIsLogin(isLogin: Boolean) = preferences.edit().putBoolean("is_login", isLogin).apply()

    fun checkIsLogin() = preferences.getBoolean("is_login", false)
}
