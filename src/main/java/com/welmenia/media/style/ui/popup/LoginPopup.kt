package com.welmenia.media.style.ui.popup

import androidx.fragment.app.FragmentActivity
import com.welmenia.media.utils.UserSaved
import signin.SignInService

/** Runs block once the user is signed in, signing in first when needed. */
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
