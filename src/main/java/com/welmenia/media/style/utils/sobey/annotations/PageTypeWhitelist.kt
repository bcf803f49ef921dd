/*
 * Marker for classes, kept at run time so reflection can read it.
 */
package com.welmenia.media.style.utils.sobey.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageTypeWhitelist
