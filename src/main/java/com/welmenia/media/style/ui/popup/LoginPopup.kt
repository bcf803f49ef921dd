/*
 * Runs a block at once for a signed-in user; otherwise signs in, saves the user with
 * UserSaved.login, then runs it.
 */
package com.welmenia.media.style.ui.popup

import androidx.fragment.app.FragmentActivity
import com.welmenia.media.utils.UserSaved
import signin.SignInService

fun FragmentActivity.withLogin(block: () -> Unit) {
    if (UserSaved.isLogin()) {
        block()
    } else {
        SignInService.signIn(this) {
            UserSaved.login(it)
            block()
        }
    }
}
