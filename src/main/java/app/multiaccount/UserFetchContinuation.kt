/*
 * Binds the shared client's current user into the given profile binding.
 */
package app.multiaccount

import app.binding2.UserProfileBinding3 as UserProfileBinding
import app.misc.LinkUtils

suspend fun userFetchContinuation(target: UserProfileBinding) {
    target.setUser(LinkUtils.client.getCurrentUser())
}
