package app.taltedex

import android.content.DialogInterface
import app.ui2.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The unmute confirmation's OK: unmutes the row's user, then drops the row from the list. */
class UnmuteClickCallback(
    val activity: BaseActivity,
    val adapter: TalteDexFragment.TalteDexAdapter,
    val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val user = adapter.currentList[position]
        activity.launch(Dispatchers.Main) {
            withContext(Dispatchers.Default) { UnmuteUserJob(adapter, position) }
            adapter.submitList(adapter.currentList - user)
        }
    }
}
