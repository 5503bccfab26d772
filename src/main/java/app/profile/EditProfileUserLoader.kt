/*
 * Fetches the current user from the client and binds it into the activity's layout binding.
 */
package app.profile

import app.misc.LinkUtils
import com.solvonex.mowen.albatross.profile.EditProfileActivity

class EditProfileUserLoader(private val activity: EditProfileActivity) {

    suspend fun run() = load()

    suspend fun load() {
        activity.binding.setUser(LinkUtils.client.getCurrentUser())
    }
}
