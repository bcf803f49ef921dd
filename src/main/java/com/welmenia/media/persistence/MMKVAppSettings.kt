package com.welmenia.media.persistence

import com.tencent.mmkv.MMKV

object MMKVAppSettings {
    private const val UNI_APP_VERSION = "uni_app_version_"

    fun getUniAppVersionCode(appId: String) = MMKV.defaultMMKV().decodeInt(UNI_APP_VERSION + appId, 0)

    fun saveUniAppVersionCode(appId: String, versionCode: Int) {
        MMKV.defaultMMKV().encode(UNI_APP_VERSION + appId, versionCode)
    }
}
