// Stand-in for AndroidX Transition's TransitionManager under its R8 name, for ClickRouter's banner branch that no app code reaches.
package y1;

import android.view.ViewGroup;

public final class q_2 {
    public static void a(ViewGroup sceneRoot, Object transition) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot);
    }
}
