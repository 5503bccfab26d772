/*
 * Click handler for a trend row. It reads the trend at the clicked position from the adapter and
 * opens a TrendyTweetsFragment in the activity's fragment container with that trend as arguments.
 * The row view becomes a shared element of the transition, and the transaction goes on the back
 * stack so Back pops the added fragment.
 */
package app.trends;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.trends.Trend;
import com.solvonex.mowen.albatross.trends.TrendyTweetsFragment;

import kotlin.jvm.functions.Function2;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.WeakHashMap;


public final class OpenTrendFragment extends Lambda<Unit> implements Function2<View, Integer, Unit> {
    public final TrendAdapter adapter;

    public OpenTrendFragment(TrendAdapter trendAdapter) {
        // The 2 is the arity of this two-argument function.
        super(2);
        this.adapter = trendAdapter;
    }

    @Override
    public final Unit invoke(View viewArgument, Integer positionArgument) {
        View view = (View) viewArgument;
        int intValue = ((Number) positionArgument).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        TrendAdapter trendAdapter = this.adapter;
        FragmentManager fragmentManager = trendAdapter.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "context.supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int fragmentFlag = TrendyTweetsFragment.DEFAULT_FLAG;
        // The position must index the adapter's current list, since an out-of-range value makes
        // get throw; the holder already skips NO_POSITION before calling here.
        Trend trend = trendAdapter.getCurrentList().get(intValue);
        Intrinsics.checkNotNullExpressionValue(trend, "getItem(position)");
        androidx.fragment.app.Fragment fragment = new TrendyTweetsFragment();
        kotlin.Pair[] arguments = new kotlin.Pair[1];
        // The trend is passed as a JSON string under the key "TREND", not as an object.
        String json = trend.toJson();
        arguments[0] = new kotlin.Pair<>("TREND", json);
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(arguments));
        // add, rather than replace, keeps the fragments already in the container underneath the
        // new one.
        transaction.add(R.id.fragment_container, fragment, null);
        String string = trendAdapter.activity.getString(R.string.transition_trend);
        // Shared elements are only registered when a transition implementation exists
        boolean hasTransitions = android.os.Build.VERSION.SDK_INT >= 21;
        if (hasTransitions) {
            // The clicked view must already carry a transition name, or this throws before
            // anything is committed; the shared element is registered under the transition_trend
            // string, not under the view's own name.
            String transitionName = ViewCompat.getTransitionName(view);
            if (transitionName != null) {
                transaction.addSharedElement(view, string);
            } else {
                throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
            }
        }
        transaction.addToBackStack(null);
        transaction.setTransition(4099);
        // commit schedules the transaction rather than running it at once, so every setting above
        // must be made before this call.
        transaction.commit();
        return Unit.INSTANCE;
    }
}
