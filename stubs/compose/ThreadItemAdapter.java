// Stand-in for the thread composer's item adapter that ClickRouter's dead "remove thread item" branch casts to; only VideoPickerSheet, out of the build, builds the listener with that kind.
package compose;

public class ThreadItemAdapter {
    public interface Listener {
        void onRemove(Integer position);
    }

    public static class ItemViewHolder {
        public Listener listener;
        public int position;

        public int c() {
            return position;
        }
    }
}
