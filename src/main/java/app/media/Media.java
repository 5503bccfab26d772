/*
 * Immutable value pairing a media type with a link, plus a DiffUtil callback that lets list
 * adapters compare Media items. The callback treats two items as the same item when their links
 * match, and as having the same contents when their types match.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

/**
 * A piece of media, described by its type and its link.
 */
public final class Media {
    /**
     * Item identity is decided by link alone and contents by type alone, so a changed type on the
     * same link is reported as a content change.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Media> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Media>() {

        @Override
        public final boolean areContentsTheSame(Media oldItem, Media newItem) {
            Media o = (Media) oldItem;
            Media n = (Media) newItem;
            return Intrinsics.areEqual(o.type, n.type);
        }

        @Override
        public final boolean areItemsTheSame(Media oldItem, Media newItem) {
            Media o = (Media) oldItem;
            Media n = (Media) newItem;
            return Intrinsics.areEqual(o.link, n.link);
        }
    };

    public final String link;

    public final String type;

    public Media(
        final String type,
        final String link
    ) {
        // Only link is checked; a null link throws at once, while type may be null.
        Intrinsics.checkNotNullParameter(link, "link");
        this.type = type;
        this.link = link;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Media)) {
            return false;
        }
        Media o = (Media) obj;
        if (!Intrinsics.areEqual(this.type, o.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, o.link)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines type times 31 plus link, using the same two fields as equals().
        return link.hashCode() + (type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Media(type=" + this.type + ", link=" + this.link + ")";
    }

}
