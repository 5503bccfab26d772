package observer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Watches a fragment's view lifecycle owner and puts the given observer on each new view's
 * lifecycle, so a view-bound property hears when its view is destroyed.
 */
public final class ViewLifecycleOwnerObserver implements Observer<LifecycleOwner> {
    public final DefaultLifecycleObserver observer;

    public ViewLifecycleOwnerObserver(DefaultLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(LifecycleOwner owner) {
        // The owner is null between views.
        if (owner != null) {
            owner.getLifecycle().addObserver(observer);
        }
    }
}
