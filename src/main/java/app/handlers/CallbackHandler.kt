/*
 * Gathers unrelated callbacks into one class. Each call site builds it with a kind number, an
 * owner and a payload, and each interface method casts owner and payload to the types its own
 * caller passes. Only onRefresh and e branch on kind; the other methods ignore it. A handler must
 * therefore be built with the owner and payload its method expects, or the casts throw
 * ClassCastException.
 */
package app.handlers

import android.database.sqlite.SQLiteDatabase
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.BaseActivity
import albatross.twitterlists.ListNavigator
import app.profile.SortDialogListener
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.R
import com.solvonex.mowen.albatross.dms.DmInboxFragment
import com.solvonex.mowen.albatross.dms.DmRefreshErrorHandler
import com.solvonex.mowen.albatross.timeline.RefreshFailureHandler
import com.solvonex.mowen.albatross.timeline.TimelineFragment
import java.util.Date

/**
 * Shared callback object; [kind] selects the behaviour where a callback serves several call sites.
 */
public class CallbackHandler(
   public val kind: Int,
   public val owner: Any?,
   public val payload: Any?,
) : h3.b_2.a_2,
    g3.s_2.a_2,
    g5.o_2.a_2,
    DefaultTrackSelector.TrackInfo.Factory,
    b6.a_2,
    SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener {
  /**
   * Answers false when x finds no id for the context in the database. Otherwise the query's cursor
   * goes to H, and the result is cast to Boolean; LIMIT 1 means the cursor holds at most one row.
   */
  public override fun apply(model: Any?): Any {
    val store = (this.owner as g3.s_2)
    val context = (this.payload as z2.s_2)
    val database = (model as SQLiteDatabase)
    val contextId = g3.s_2.x(database, context)
    return if (contextId == null) {
      false
    } else {
      (g3.s_2.H(store.h().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString())), g3.k_2(3)) as Boolean)
    }
  }

  /**
   * Records the fetch outcome under metadata.b's lock. When k() is true, it stores status -1 plus
   * fetchTime in milliseconds. Otherwise it stores 2 for an s9.e exception, 1 for any other
   * exception, and nothing when there is no exception. The task is returned unchanged.
   */
  public override fun b(task: b6.h_2): Any? {
    val handler = (this.owner as com.google.firebase.remoteconfig.internal.a_2)
    val fetchTime = (this.payload as Date)
    if (task.k()) {
      val metadata = handler.g
      synchronized(metadata.b) {
        // apply() queues the preferences write without blocking this thread.
        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
      }
    } else {
      val exception = task.g()
      if (exception != null) {
        val throttled = exception is s9.e
        val metadata = handler.g
        if (throttled) {
          synchronized(metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 2).apply()
          }
        } else {
          synchronized(metadata.b) {
            metadata.a.edit().putInt("last_fetch_status", 1).apply()
          }
        }
      }
    }
    return task
  }

  public override fun onRefresh(): Unit {
    when (this.kind) {
      8 -> {
        // The list screen's pull to refresh: the next page of posts and the members again.
        val presenter = (this.owner as albatross.twitterlists.TwitterListsViewPresenter)
        val layout = (this.payload as SwipeRefreshLayout)
        // A job that ends normally has a null cause, so the error handler always receives a
        // throwable: either the real cause or a new CancellationException. A null job from
        // startLoadingList skips the callback.
        presenter.viewModel.startLoadingList()?.invokeOnCompletion { albatross.twitterlists.TwitterListsViewPresenter.RefreshErrorHandler(presenter, layout)(it ?: kotlinx.coroutines.CancellationException()) }
      }
      11 -> {
        val fragment = (this.owner as DmInboxFragment)
        val layout = (this.payload as SwipeRefreshLayout)
        fragment.viewModel.refresh().invokeOnCompletion(DmRefreshErrorHandler(fragment, layout))
      }
      else -> {
        val fragment = (this.owner as TimelineFragment)
        val layout = (this.payload as SwipeRefreshLayout)
        // In offline mode no reload starts, so the spinner is stopped here directly.
        if (!Albatross.offlineMode) {
          fragment.getViewModel4().updateTimeline().invokeOnCompletion(RefreshFailureHandler(fragment, layout))
        } else {
          layout.isRefreshing = false
        }
      }
    }
  }

  public override fun g(): Any? {
    val holder = (this.owner as f3.n_2)
    val context = (this.payload as z2.s_2)
    return holder.c.k0(context)
  }

  /**
   * Home goes back and sort opens a three-option dialog, and both are reported as handled. Any
   * other item returns false so it passes on to other handlers.
   */
  public override fun onMenuItemClick(item: MenuItem): Boolean {
    val activity = (this.owner as BaseActivity)
    val navigator = (this.payload as ListNavigator)
    val itemId = item.itemId
    if (itemId != android.R.id.home) {
      if (itemId != R.id.action_sort) {
        return false
      }
      val builder = AlertDialog.Builder(activity)
      builder.setTitle(R.string.title_sort_lists)
      val options = arrayOf<CharSequence>("Default", "Name", "Member Count")
      val listener = SortDialogListener(activity, navigator, 2)
      builder.setItems(options, listener)
      builder.show()
    } else {
      activity.onBackPressed()
    }
    return true
  }

  /**
   * Delegates to DefaultTrackSelector.f, with owner as the parameters and payload as the int
   * array.
   */
  public override fun a(rendererIndex: Int, group: com.google.android.exoplayer2.source.TrackGroup?, formatSupport: IntArray?): List<*> =
      DefaultTrackSelector.f((this.owner as DefaultTrackSelector.Parameters), (this.payload as IntArray), rendererIndex, group, formatSupport)

  public override fun e(listener: Any?): Unit {
    when (this.kind) {
      2 -> {
        listener as l3.b_2
      }
      3 -> {
        listener as l3.b_2
      }
      4 -> {
        listener as l3.b_2
      }
      5 -> {
        listener as l3.b_2
      }
      6 -> {
        listener as l3.b_2
      }
      7 -> {
        listener as l3.b_2
      }
      else -> {
        listener as l3.b_2
      }
    }
  }
}
