// Stand-in for the sign-in service, which is not rebuilt here: signs a new local user in at once.
package signin

import androidx.fragment.app.FragmentActivity
import com.welmenia.media.model.UserInfo
import java.util.UUID

object SignInService {
    fun signIn(activity: FragmentActivity, onSignedIn: (UserInfo) -> Unit) {
        val id = UUID.randomUUID().toString()
        onSignedIn(UserInfo(id, "用户" + id.take(4)))
    }
}
