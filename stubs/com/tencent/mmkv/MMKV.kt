// Stand-in for MMKV (com.tencent.mmkv): the served one's native library cannot load on the JVM, so the values
// are kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    private fun put(block: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(block).commit()
    fun encode(key: String, value: Int) = put { putInt(key, value) }
    fun encode(key: String, value: Boolean) = put { putBoolean(key, value) }
    fun encode(key: String, value: Float) = put { putFloat(key, value) }
    fun encode(key: String, value: String?) = put { putString(key, value) }
    /**
     * A key written with another type throws ClassCastException here, as SharedPreferences checks
     * types; MMKV stores no types.
     */
    fun decodeInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)
    fun decodeBool(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)
    fun decodeFloat(key: String, defaultValue: Float) = prefs.getFloat(key, defaultValue)
    fun decodeString(key: String): String? = prefs.getString(key, null)

    companion object {
        private lateinit var instance: MMKV

        @JvmStatic
        fun initialize(context: Context): String {
            instance = MMKV(context.getSharedPreferences("mmkv", 0))
            return context.filesDir.path + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV() = instance
    }
}
