package follow

import app.ui2.BaseActivity
import kotlin.coroutines.CoroutineContext

/** The follow rows' presenter is the timeline presenter of this package under the name its callers use. */
typealias FollowPresenter = TimelinePresenter

val TimelinePresenter.settings: BaseActivity get() = activity

val TimelinePresenter.backgroundContext: CoroutineContext get() = dispatchers
