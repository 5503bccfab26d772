package app.timeline

import app.binding.BindingAdapter
import app.misc.LinkUtils
import com.solvonex.mowen.albatross.timeline.TimelineFragment

suspend fun TimelineFragment.loadAvatarCoroutine() {
  // Passes null as the URL when there is no current user.
  BindingAdapter.setAvatar(binding.toolbar.avatar, LinkUtils.client.getCurrentUser()?.profileImageUrlHttps)
}
