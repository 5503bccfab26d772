/*
 * A named counter whose AtomicLong can be incremented from several threads. It is written to a
 * Parcel as its name followed by the current count.
 */
package perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class CounterEntry implements Parcelable {
   public final String name;
   public final AtomicLong count;
   public static final Parcelable.Creator<CounterEntry> CREATOR = new Parcelable.Creator<CounterEntry>() {
      @Override
      public final CounterEntry createFromParcel(Parcel parcel) {
         return new CounterEntry(parcel);
      }

      @Override
      public final CounterEntry[] newArray(int size) {
         return new CounterEntry[size];
      }
   };

   /**
    * Reads in the same order writeToParcel writes, string then long; changing one order without
    * the other would mismatch the fields.
    */
   public CounterEntry(Parcel parcel) {
      this.name = parcel.readString();
      this.count = new AtomicLong(parcel.readLong());
   }

   public CounterEntry(String name) {
      this.name = name;
      this.count = new AtomicLong(0L);
   }

   public final int describeContents() {
      return 0;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.name);
      parcel.writeLong(this.count.get());
   }
}
