package app.timeline

import app.binding.setAvatar
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.timeline.TimelineFragment

suspend fun TimelineFragment.loadAvatarCoroutine() {
  // Passes null as the URL when there is no current user.
  binding.toolbar.avatar.setAvatar(LinkUtils.client.getCurrentUser()?.profileImageUrlHttps)
}

/** The avatar load above as the coroutine body MainActivity launches on a refresh. */
class LoadAvatarCoroutine(private val fragment: TimelineFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.loadAvatarCoroutine()
}
