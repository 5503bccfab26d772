/*
 * Provides a property delegate for a fragment that keeps one value between setValue and getValue
 * and clears it when its onDestroy callback runs. Construction subscribes to the fragment's view
 * lifecycle owner LiveData, with the fragment as the observing owner, passing the delegate to a
 * ViewLifecycleOwnerObserver. Reading before any value is set, or after clearing, throws
 * IllegalStateException, so callers must assign the value again after it is cleared.
 */
package com.solvonex.mowen.albatross.binding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import observer.ViewLifecycleOwnerObserver;

public final class ViewLifecycleLazyKt {

	/**
	 * Lazily bind a property to the current view lifecycle.
	 */
	public static final <T> ReadWriteProperty<Fragment, T> viewLifecycleLazy(Fragment fragment) {
	    // The local class captures the method's type parameter T, so each call yields a delegate
	    // typed for its own property.
	    final class ViewLifecycleProperty implements ReadWriteProperty<Fragment, T>, DefaultLifecycleObserver {
	        public LifecycleOwner lifecycleOwner;
			public T value;

	        public ViewLifecycleProperty(Fragment fragment1) {
	        	fragment1.getViewLifecycleOwnerLiveData().observe(fragment1, new ViewLifecycleOwnerObserver(this));
	        }

	        @Override
	        public void setValue(Fragment obj, KProperty<?> property, T value) {
	            this.value = value;
	        }

	        @Override
	        public T getValue(Fragment obj, KProperty<?> property) {
				T t = this.value;
				// Null counts as unset, so assigning null also makes the next read throw.
				if (t != null) {
                    return t;
				} else {
					String defaultReturnValue = "";
					throw new IllegalStateException(defaultReturnValue.toString());
				}
	        }

	        @Override
	        public void onCreate(@NonNull LifecycleOwner owner) {
	        }

	        @Override
	        public void onStart(@NonNull LifecycleOwner owner) {
	        }

	        @Override
	        public void onResume(@NonNull LifecycleOwner owner) {
	        }

	        // The value is dropped together with the view.
	        @Override
	        public void onDestroy(@NonNull LifecycleOwner owner) {
                this.value = null;
	        }

	        @Override
	        public void onPause(@NonNull LifecycleOwner owner) {
	        }

	        @Override
	        public void onStop(@NonNull LifecycleOwner owner) {
	        }
	    }
	    return new ViewLifecycleProperty(fragment);
	}
}
