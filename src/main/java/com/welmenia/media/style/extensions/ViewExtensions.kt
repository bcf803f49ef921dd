/*
 * Styles a TextView as either a tappable option or the option in use.
 */
package com.welmenia.media.style.extensions

import android.widget.TextView
import com.welmenia.media.basiclib.R

/** true: a button to tap; false: the option in use, shown plain and not tappable. */
fun TextView.setBackgroundStatus(status: Boolean) {
    // Disabled views ignore touches, which keeps the in-use option from being tapped.
    isEnabled = status
    setBackgroundResource(if (status) R.color.status_button_bg else R.color.status_current_bg)
    setTextColor(context.getColor(if (status) R.color.status_button_text else R.color.status_current_text))
}
