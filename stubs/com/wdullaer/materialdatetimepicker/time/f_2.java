// Stand-in for the R8-renamed form of MaterialDateTimePicker's TimePickerDialog state (f_2; see d_2): its time
// limiter (q1) and whether seconds (h1) and minutes (i1) are enabled. Nothing is out of range here.
package com.wdullaer.materialdatetimepicker.time;

public class f_2 {
    public final Limiter q1 = new Limiter();
    public boolean h1;
    public boolean i1;

    public static class Limiter {
        public boolean P(g_2 time, int index, g_2.b_2 resolution) {
            return false;
        }
    }
}
