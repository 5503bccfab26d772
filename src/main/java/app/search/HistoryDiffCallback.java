/*
 * Treats two history rows as the same item, and as unchanged, exactly when their strings are
 * equal, so DiffUtil matches rows across lists by their text alone.
 */
package app.search;

public final class HistoryDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<String> {
    @Override
    public final boolean areItemsTheSame(String obj, String obj2) {
        return kotlin.jvm.internal.Intrinsics.areEqual((String) obj, (String) obj2);
    }

    @Override
    public final boolean areContentsTheSame(String obj, String obj2) {
        return kotlin.jvm.internal.Intrinsics.areEqual((String) obj, (String) obj2);
    }
}
