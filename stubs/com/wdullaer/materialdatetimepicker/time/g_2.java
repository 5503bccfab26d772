// Stand-in for the R8-renamed form of MaterialDateTimePicker's Timepoint (g_2; see d_2): hour (h), minute (m),
// second (w) and the resolution (b_2) the app's merged listener classes name.
package com.wdullaer.materialdatetimepicker.time;

public class g_2 {
    public int h;
    public int v;
    public int w;

    public g_2(int hour, int minute, int second) {
        this.h = hour;
        this.v = minute;
        this.w = second;
    }

    public enum b_2 {
        HOUR, MINUTE, SECOND
    }
}
