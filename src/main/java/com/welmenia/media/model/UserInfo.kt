/*
 * User id and nickname, stored by UserSaved as Gson JSON.
 */
package com.welmenia.media.model

data class UserInfo(val userId: String, val nickName: String)
