// Stand-in for the thread composer screen that ClickRouter's dead "add thread item" branch casts to; no app code has it or builds the listener with that kind.
package compose;

import java.util.ArrayList;
import java.util.List;

public class ThreadFragment {
    public kotlin.Lazy adapter;

    public static class ThreadAdapter {
        public List<ThreadItem> items = new ArrayList<>();

        public void setItems(List<ThreadItem> items) {
            this.items = items;
        }

        public void d() {
        }
    }

    public static class ThreadItem {
        public final String text;
        public final int index;

        public ThreadItem(String text, int index) {
            this.text = text;
            this.index = index;
        }
    }
}
