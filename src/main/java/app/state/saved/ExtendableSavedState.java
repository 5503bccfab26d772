/*
 * Parcelable saved state that carries a map of string keys to Bundles alongside the superclass
 * state. writeToParcel writes h first, then a count, then the keys as a string array, then the
 * Bundles as a typed array. The Parcel constructor hands the source to the superclass and then
 * reads the count, keys and Bundles in that same order, so the two methods must change together.
 * The superState constructor starts with an empty map.
 */
package app.state.saved;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import r.h_2;

public final class ExtendableSavedState extends u0.a_2 {

    public final h_2<String, Bundle> states;

    /** Called to instantiate a Parcelable from the Parcel. */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // The count sizes both arrays. Those lengths must match what writeStringArray and
        // writeTypedArray wrote, or the array reads fail. A count of zero gives an empty map.
        int size = source.readInt();

        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);

        this.states = new h_2<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        destination.writeParcelable(h, flags);

        // The local states array shadows the field, so the map is reached through this.states. The
        // count written is states.w, and the loop copies states.i(i) and states.k(i) into two
        // parallel arrays by index.
        int size = states.w;
        destination.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.i(i);
            states[i] = this.states.k(i);
        }
        destination.writeStringArray(keys);
        // Bundles are written with flags 0 rather than the flags passed in.
        destination.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new h_2<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + states
                + "}";
    }
}
