/*
 * Immutable value for one scheduled row, with field-by-field equality and a DiffUtil callback that
 * tells a list adapter which rows are the same item and which need redrawing.
 */
package app.schedule;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class Schedule {
    /**
     * A null id is allowed; the statement adapters bind it as SQL NULL.
     */
    public final Integer id;
    public final String tag;
    public final String fullName;
    public final String profileUrl;
    public final String body;
    public final String images;
    public final long date;
    public final long replyId;

    public Schedule(Integer id, String tag, String fullName, String profileUrl,
                    String body, String images, long date, long replyId) {
        this.id = id;
        this.tag = tag;
        this.fullName = fullName;
        this.profileUrl = profileUrl;
        this.body = body;
        this.images = images;
        this.date = date;
        this.replyId = replyId;
    }

    /**
     * Items match by id alone, and two null ids count as equal. Contents match only on date and
     * body, so a change to tag, fullName, profileUrl, images or replyId alone does not trigger a
     * rebind.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK =
            new DiffUtil.ItemCallback() {
                @Override
                public final boolean areContentsTheSame(Object oldItem, Object newItem) {
                    Schedule oldSchedule = (Schedule) oldItem;
                    Schedule newSchedule = (Schedule) newItem;
                    return oldSchedule.date == newSchedule.date && Intrinsics.areEqual(oldSchedule.body, newSchedule.body);
                }

                @Override
                public final boolean areItemsTheSame(Object oldItem, Object newItem) {
                    Schedule oldSchedule = (Schedule) oldItem;
                    Schedule newSchedule = (Schedule) newItem;
                    return Intrinsics.areEqual(oldSchedule.id, newSchedule.id);
                }
            };

    @Override
    public final int hashCode() {
        Integer id = this.id;
        // Each step adds one field's hash and then multiplies by 31, with int overflow wrapping.
        // For id 2 the seed is 2 * 31 = 62, and tag's hash is added to 62 before the next
        // multiply.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        // Only id is null-checked, so tag, fullName, profileUrl, body and images must be non-null
        // here or hashCode throws NullPointerException.
        int tagHash = (tag.hashCode() + result) * 31;
        int fullNameHash = (fullName.hashCode() + tagHash) * 31;
        int profileUrlHash = (profileUrl.hashCode() + fullNameHash) * 31;
        int bodyHash = (body.hashCode() + profileUrlHash) * 31;
        int imagesHash = (images.hashCode() + bodyHash) * 31;
        int dateHash = (Long.hashCode(date) + imagesHash) * 31;
        return Long.hashCode(replyId) + dateHash;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Schedule)) {
            return false;
        }
        Schedule other = (Schedule) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(tag, other.tag)) {
            return false;
        }
        if (!Intrinsics.areEqual(fullName, other.fullName)) {
            return false;
        }
        if (!Intrinsics.areEqual(profileUrl, other.profileUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        if (!Intrinsics.areEqual(images, other.images)) {
            return false;
        }
        if (date != other.date) {
            return false;
        }
        return replyId == other.replyId;
    }

    @Override
    public final String toString() {
        return "Schedule(id=" + id + ", tag=" + tag + ", fullName=" + fullName + ", profileUrl=" + profileUrl + ", body=" + body + ", images="
                + images + ", date=" + date + ", replyId=" + replyId + ")";
    }
}
