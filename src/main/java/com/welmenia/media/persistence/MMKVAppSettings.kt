/*
 * Stores each mini program's version code in MMKV under a key built from its appId; an unknown
 * appId reads as 0.
 */
package com.welmenia.media.persistence

import com.tencent.mmkv.MMKV

object MMKVAppSettings {
    fun getUniAppVersionCode(appId: String) = MMKV.defaultMMKV().decodeInt("uni_app_version_$appId", 0)

    fun saveUniAppVersionCode(appId: String, versionCode: Int) = MMKV.defaultMMKV().encode("uni_app_version_$appId", versionCode)
}
