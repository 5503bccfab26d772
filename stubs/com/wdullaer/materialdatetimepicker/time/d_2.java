// Stand-in for the R8-renamed form of MaterialDateTimePicker's RadialPickerLayout state (d_2; the real library,
// com.wdullaer:materialdatetimepicker, is used for the pickers, but its internals under these short names are not
// in it): the current time (A), the controller (x), the 24-hour mode (B), am/pm and the selection validator (b_2) that the app's merged
// listener classes implement. Nothing in the app builds one; the real pickers use their own validators.
package com.wdullaer.materialdatetimepicker.time;

public class d_2 {
    public g_2 A;
    public Object x;
    /** Whether the picker shows 24 hours. */
    public boolean B;
    public int isCurrentlyAmOrPm;

    public int getIsCurrentlyAmOrPm() {
        return isCurrentlyAmOrPm;
    }

    public interface b_2 {
        boolean i(int selection);
    }
}
