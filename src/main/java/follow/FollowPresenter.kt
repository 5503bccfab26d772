package follow

import app.ui2.BaseActivity
import kotlin.coroutines.CoroutineContext

/** The follow rows' presenter is the timeline presenter of this package under the name its callers use. */
typealias FollowPresenter = TimelinePresenter

/** The follow screen's search field under the name ReplyClickListener's follow reset (type 3) uses. */
val app.binding2.UserProfileBinding4.input: android.widget.EditText get() = searchField

val TimelinePresenter.settings: BaseActivity get() = activity

val TimelinePresenter.backgroundContext: CoroutineContext get() = dispatchers
