/*
 * Adapts a stored callback to the y_2 interface: j receives a value and passes it unchanged to
 * card's e method. The variant, fixed at construction, picks one of nine switch cases. Numbers 0
 * to 7 pick their own case, and every other number, negative ones included, falls through to the
 * default case.
 */
package app.binding;

import androidx.lifecycle.y_2;

import app.schedule.ScheduleListFragment;

import com.solvonex.mowen.albatross.obrivo.ObriVoActivity;
import com.solvonex.mowen.albatross.stats.ViewStatsActivity;
import com.solvonex.mowen.albatross.trends.TrendsScreen;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsActivity;
import com.solvonex.mowen.albatross.twitterlists.TwitterListsFragment;

import nc.l_2;

import oc.i_2;

public final class LiveDataObserver implements y_2 {
    /**
     * Set once in the constructor; it only selects a switch branch and never changes the value
     * card receives.
     */
    public final int variant;
    /**
     * Receives every value that reaches j; the observer holds no other state and does not filter
     * the value.
     */
    public final l_2 card;

    public LiveDataObserver(int variant, l_2 function1) {
        this.variant = variant;
        this.card = function1;
    }

    // Every variant forwards the value; they differ only in the screen class they touch
    @Override
    public final void j(Object obj) {
        // In each case i_2.e is called first with the "$tmp0" label and card, then card.e with the
        // same obj, so one call to j delivers the value exactly once.
        l_2 function1 = this.card;
        switch (this.variant) {
            case 0: {
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            case 1: {
                int flag = ObriVoActivity.DEFAULT_FLAG;
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            case 2: {
                int flag = ScheduleListFragment.DEFAULT_FLAG;
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            case 3: {
                int flag = ViewStatsActivity.DEFAULT_FLAG;
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            case 4: {
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            case 5: {
                int flag = TrendsScreen.Holder.DEFAULT_FLAG;
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            case 6: {
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            case 7: {
                int flag = TwitterListsActivity.DEFAULT_FLAG;
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
            default: {
                int flag = TwitterListsFragment.DEFAULT_FLAG;
                i_2.e("$tmp0", function1);
                function1.e(obj);
                return;
            }
        }
    }
}
