package com.welmenia.media.utils

import com.tencent.mmkv.MMKV
import com.welmenia.media.extensions.newGson
import com.welmenia.media.model.UserInfo

object UserSaved {
    private const val LOGIN = "user_login"
    private const val USER_INFO = "user_info"

    fun isLogin() = MMKV.defaultMMKV().decodeBool(LOGIN, false)

    fun getUserInfo(): UserInfo? =
        MMKV.defaultMMKV().decodeString(USER_INFO)?.let { newGson.fromJson(it, UserInfo::class.java) }

    fun login(userInfo: UserInfo) {
        MMKV.defaultMMKV().encode(USER_INFO, newGson.toJson(userInfo))
        MMKV.defaultMMKV().encode(LOGIN, true)
    }
}
