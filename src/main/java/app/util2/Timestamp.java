package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * A timestamp which is monotonic over time.
 */
public final class Timestamp implements Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Timestamp> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(Parcel in) {
            return new Timestamp(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Timestamp[size];
        }
    };
    /**
     * Epoch time in microseconds. Only nanos is used for the elapsed-time methods.
     */
    public long micros;

    /**
     * A System.nanoTime reading in the no-argument constructor and reset. The long constructor
     * fills it from micros instead.
     */
    public long nanos;

    public Timestamp(Parcel parcel) {
        this.micros = parcel.readLong();
        this.nanos = parcel.readLong();
    }

    /**
     * Constructs a new {@link Timestamp} using the current time in epoch micros.
     */
    public Timestamp() {
        // Millisecond precision only. 1500 ms becomes 1,500,000 µs.
        this.micros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.nanos = System.nanoTime();
    }

    /**
     * Constructs a new {@link Timestamp}
     * @param micros the epoch micros of when the event occurred
     */
    public Timestamp(long micros) {
        this.micros = micros;
        this.nanos = TimeUnit.MICROSECONDS.toNanos(micros);
    }

    /**
     * @return the difference between the creation time of this {@link Timestamp} and now, in micros.
     */
    public final long elapsedMicros() {
        // A nanoTime difference of 2,500,000 ns gives 2,500 µs. Division truncates.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - this.nanos);
    }

    /**
     * @return the difference between the creation time of this {@link Timestamp} and another timestamp.
     */
    public final long microsSince(Timestamp other) {
        // Negative when other was created before this one.
        return TimeUnit.NANOSECONDS.toMicros(other.nanos - this.nanos);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: micros first, then nanos.
        dest.writeLong(this.micros);
        dest.writeLong(this.nanos);
    }

    /**
     * @return the epoch micros
     */
    public final long getMicros() {
        return this.micros;
    }

    public final void reset() {
        this.micros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.nanos = System.nanoTime();
    }
}
