package app.media;

import oc.i_2;

/**
 * A piece of media, described by its type and its link.
 */
public final class Media {
    /**
     * Both checks pass fields to i_2.a: one uses type, the other link.
     */
    public static final androidx.recyclerview.widget.m_2.e DIFF_CALLBACK = new androidx.recyclerview.widget.m_2.e() {

        @Override
        public final boolean a(Object oldItem, Object newItem) {
            Media o = (Media) oldItem;
            Media n = (Media) newItem;
            return i_2.a(o.type, n.type);
        }

        @Override
        public final boolean b(Object oldItem, Object newItem) {
            Media o = (Media) oldItem;
            Media n = (Media) newItem;
            return i_2.a(o.link, n.link);
        }
    };

    public final String link;

    public final String type;

    public Media(
        final String type,
        final String link
    ) {
        // Only link goes through i_2.e; type is stored unchecked.
        i_2.e("link", link);
        this.type = type;
        this.link = link;
    }

    /**
     * Equal only when both type and link match, the same fields hashCode mixes.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Media)) {
            return false;
        }
        Media o = (Media) obj;
        if (!i_2.a(this.type, o.type)) {
            return false;
        }
        if (!i_2.a(this.link, o.link)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is link + 31 × type, so swapping the two values gives a different hash.
        return link.hashCode() + (type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Media(type=" + this.type + ", link=" + this.link + ")";
    }

}
