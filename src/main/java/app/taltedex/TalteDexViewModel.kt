package app.taltedex

import androidx.lifecycle.ViewModel
import com.twitter.sdk.android.core.models.User
import kotlinx.coroutines.flow.MutableStateFlow

/** The muted users as last fetched; the muted-users screen lists them. */
class TalteDexViewModel : ViewModel() {
    val state = MutableStateFlow<List<User>>(emptyList())
}
