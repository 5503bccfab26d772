package app.trends;

import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.i0_2;
import androidx.fragment.app.p0_2;

import cc.k_2;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.trends.Trend;
import com.solvonex.mowen.albatross.trends.TrendyTweetsFragment;

import nc.p;

import o0.b0;

import oc.i_2;
import oc.j_2;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Handles a row click given the view and its position. It puts a TrendyTweetsFragment for that
 * trend into fragment_container, plus a shared element when a transition implementation exists.
 */
public final class OpenTrendFragment extends j_2 implements p {
    public final TrendAdapter adapter;

    public OpenTrendFragment(TrendAdapter trendAdapter) {
        super(2);
        this.adapter = trendAdapter;
    }

    @Override
    public final Object C(Object viewArgument, Object positionArgument) {
        View view = (View) viewArgument;
        // The position must still be valid in the adapter's current list for j to return the
        // trend.
        int intValue = ((Number) positionArgument).intValue();
        i_2.e("view", view);
        TrendAdapter trendAdapter = this.adapter;
        i0_2 fragmentManager = trendAdapter.activity.B();
        i_2.d("context.supportFragmentManager", fragmentManager);
        a_2 transaction = new a_2(fragmentManager);
        int fragmentFlag = TrendyTweetsFragment.DEFAULT_FLAG;
        Trend trend = trendAdapter.j(intValue);
        i_2.d("getItem(position)", trend);
        androidx.fragment.app.p fragment = new TrendyTweetsFragment();
        cc.e[] arguments = new cc.e[1];
        String json = trend.toJson();
        // The trend travels as JSON under the key "TREND", and the receiving fragment must read
        // the same key.
        arguments[0] = new cc.e<>("TREND", json);
        fragment.V(r5.a_2.g(arguments));
        transaction.d(R.id.fragment_container, fragment, null, 1);
        String string = trendAdapter.activity.getString(R.string.transition_trend);
        // Shared elements are only registered when a transition implementation exists
        boolean hasTransitions = p0_2.a != null || p0_2.b != null;
        if (hasTransitions) {
            WeakHashMap<View, o0.i0_2> animators = b0.a;
            // The clicked view's transition name is the source and the string resource is the
            // target. When transitions exist, a view without a name throws.
            String transitionName = b0.i_2.k(view);
            if (transitionName != null) {
                if (transaction.n == null) {
                    transaction.n = new ArrayList<>();
                    transaction.o = new ArrayList<>();
                } else {
                    // Each source and each target name may appear only once per transaction.
                    if (transaction.o.contains(string)) {
                        throw new IllegalArgumentException(c9.g_2.c("A shared element with the target name '", string, "' has already been added to the transaction."));
                    }
                    if (transaction.n.contains(transitionName)) {
                        throw new IllegalArgumentException(c9.g_2.c("A shared element with the source name '", transitionName, "' has already been added to the transaction."));
                    }
                }
                transaction.n.add(transitionName);
                transaction.o.add(string);
            } else {
                throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
            }
        }
        transaction.c();
        // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE.
        transaction.f = 4099;
        transaction.h();
        return k_2.a;
    }
}
