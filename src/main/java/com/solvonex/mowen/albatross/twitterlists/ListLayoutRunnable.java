/*
 * Runs once before the app bar's first draw, when its measured height is known. It uses that
 * height to size an edge spacing decoration on the list. Then, when position saving is on and the
 * tweets tab is selected, it launches a main-dispatcher coroutine that moves the list to its saved
 * position.
 */
package com.solvonex.mowen.albatross.twitterlists;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.solvonex.mowen.albatross.R;

import app.binding2.ListsScreenBase;

import albatross.twitterlists.TwitterListsViewBinder;
import albatross.twitterlists.MoveToSavedPositionContinuation;

import app.decoration.EdgeSpacingDecoration;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ListLayoutRunnable implements Runnable {
  public final ListViewFragment fragment;
  public final View layout;

  @Override
  public final void run() {
    ListViewFragment host = this.fragment;
    // Adding only when no decoration exists keeps repeated runs from stacking spacing. The height
    // read here is only meaningful after layout, which is why this runs from a pre-draw listener.
    if (host.getBinding2().recycler.getItemDecorationCount() == 0) {
      ListsScreenBase bindings = host.getBinding2();
      View layout = this.layout;
      EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(layout.getHeight());
      bindings.recycler.addItemDecoration(decoration);
    }

    if (host.getViewModel().getPreferences().getBoolean("savePosition", false)) {
      TwitterListsViewBinder value = (TwitterListsViewBinder)host.lazyPresenter.getValue();
      // The savePosition preference is read again here. With it false, or with another bottom tab
      // selected, nothing is launched.
      if (value.getBinding().bottomNav.getSelectedItemId() == R.id.action_tweets &&
          host.getViewModel().getPreferences().getBoolean("savePosition", false)) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(value, Dispatchers.getMain(), CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new MoveToSavedPositionContinuation(value, null));
      }
    }
  }

  public ListLayoutRunnable(AppBarLayout layout, ListViewFragment fragment) {
    this.layout = layout;
    this.fragment = fragment;
  }
}
