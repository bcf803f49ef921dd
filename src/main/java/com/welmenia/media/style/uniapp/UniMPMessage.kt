/*
 * Declares an enum whose only constant is SCGetUserInfo, with ordinal zero.
 */
package com.welmenia.media.style.uniapp

enum class UniMPMessage {
    SCGetUserInfo,
}
