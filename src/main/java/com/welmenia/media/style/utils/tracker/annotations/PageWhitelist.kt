/*
 * Marker for classes, retained at run time for reflection.
 */
package com.welmenia.media.style.utils.tracker.annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageWhitelist
