package com.solvonex.mowen.albatross.binding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.r_2;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import observer.ViewLifecycleOwnerObserver;

public final class ViewLifecycleLazyKt {

	/**
	 * Lazily bind a property to the current view lifecycle.
	 */
	public static final <T> ReadWriteProperty<Fragment, T> viewLifecycleLazy(Fragment fragment) {
	    // Holds one value for the view's lifetime. It can only be read between a setValue call and
	    // the next e callback, which clears it.
	    final class ViewLifecycleProperty implements ReadWriteProperty<Fragment, T>, e_2 {
	        public r_2 lifecycleOwner;
			public T value;

	        public ViewLifecycleProperty(Fragment fragment1) {
	        	// The observer is registered once, in the constructor, with this property
	        	// attached; nothing here removes it.
	        	fragment1.f0.e(fragment1, new ViewLifecycleOwnerObserver(this));
	        }

	        @Override
	        public void setValue(Fragment obj, KProperty<?> property, T value) {
	            this.value = value;
	        }

	        @Override
	        public T getValue(Fragment obj, KProperty<?> property) {
				T t = this.value;
				// Null means never set or already cleared, so the read throws
				// IllegalStateException instead of returning null.
				if (t != null) {
                    return t;
				} else {
					String defaultReturnValue = "";
					throw new IllegalStateException(defaultReturnValue.toString());
				}
	        }

	        @Override
	        public void b(r_2 owner) {
	        	d_2.d(this, owner);
	        }

	        @Override
	        public void c(r_2 owner) {
	        	d_2.a(this, owner);
	        }

	        @Override
	        public void d(r_2 owner) {
	        	d_2.e(this, owner);
	        }

	        // The value is dropped together with the view.
	        @Override
	        public void e(r_2 owner) {
                this.value = null;
	        }

	        @Override
	        public void h(r_2 owner) {
	        	d_2.c(this, owner);
	        }

	        @Override
	        public void k(r_2 owner) {
	        	d_2.f(this, owner);
	        }
	    }
	    return new ViewLifecycleProperty(fragment);
	}
}
