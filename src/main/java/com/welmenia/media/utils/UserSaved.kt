/*
 * Keeps the signed-in user in MMKV as a flag and as Gson JSON; login writes the user before
 * setting the flag, and getUserInfo is null until a user is stored.
 */
package com.welmenia.media.utils

import com.tencent.mmkv.MMKV
import com.welmenia.media.extensions.newGson
import com.welmenia.media.model.UserInfo

object UserSaved {
    fun isLogin() = MMKV.defaultMMKV().decodeBool("user_login", false)

    fun getUserInfo(): UserInfo? = MMKV.defaultMMKV().decodeString("user_info")?.let { newGson.fromJson(it, UserInfo::class.java) }

    fun login(userInfo: UserInfo) {
        MMKV.defaultMMKV().encode("user_info", newGson.toJson(userInfo))
        MMKV.defaultMMKV().encode("user_login", true)
    }
}
