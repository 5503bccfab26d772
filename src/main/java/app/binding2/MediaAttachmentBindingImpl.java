/*
 * Concrete ListItemBinding that shows a Schedule item as a card with a formatted date, body, name,
 * avatar, formatted tag and up to four attached images. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the
 * flags under the lock. When either bit is set, it reads every item field, formats the date and
 * tag, fills the text and avatar views, and turns the images string into image loads. With no
 * item, every text and image value becomes null and the date becomes 0.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.compose.UploadMedia;

import app.binding.BindingAdapter;
import app.collections.CollectionUtils;
import app.image.ImageService;
import app.image.ImageServices;
import app.request.LoadRequest;
import app.schedule.Schedule;
import app.text.Strings;
import app.util.AppUtils;
import app.views.ViewGroupUtils;

import java.util.ArrayList;
import java.util.List;

public final class MediaAttachmentBindingImpl extends ListItemBinding {
  /**
   * Slots 7 to 11 come from these ids. Slots 1 to 6 hold the bound text, avatar and container
   * views, and slot 0 holds the card root, giving 12 slots.
   */
  public static final SparseIntArray keyIds;
  static {
    keyIds = new SparseIntArray();
    keyIds.put(R.id.delete, 7);
    keyIds.put(R.id.inner_one, 8);
    keyIds.put(R.id.inner_two, 9);
    keyIds.put(R.id.inner_three, 10);
    keyIds.put(R.id.inner_four, 11);
  }

  public long dirtyFlags = -1;

  public MediaAttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, keyIds));
  }

  private MediaAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only slots 1 to 7 reach the parent. The inner image slots 8 to 11 are reached later through
    // the container's children by index.
    super(bindingComponent, root,
            (TextView) bindings[1],
            (ImageView) bindings[7],
            (TextView) bindings[5],
            (TextView) bindings[4],
            (ImageView) bindings[2],
            (ConstraintLayout) bindings[6],
            (TextView) bindings[3]);
    nameText.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);
    handleText.setTag(null);
    dateText.setTag(null);
    verifiedIcon.setTag(null);
    container.setTag(null);
    bodyText.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setItem(Schedule value) {
    this.item = value;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Tells property observers that property id 24 changed before the rebind is scheduled.
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // itemDate stays 0 and itemTag stays null when there is no item, and both are still formatted
    // below.
    long itemDate = 0L;
    Schedule item = this.item;
    String itemTag = null;
    String itemProfileUrl;
    String itemImages;
    String itemFullName;
    String itemBody;
    String formattedTag;
    String appUtilsFormatDateTimeItemDateContext = null;
    // Either bit forces a full read, 0x1 from setItem or 0x2 from invalidateAll, because the item
    // is the only variable.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            itemTag = item.tag;
            itemImages = item.images;
            itemDate = item.date;
            itemFullName = item.fullName;
            itemBody = item.body;
            itemProfileUrl = item.profileUrl;
        } else {
            itemImages = null;
            itemFullName = null;
            itemProfileUrl = null;
            itemBody = null;
        }
        // The tag is formatted with R.string.format_username from the bodyText view's resources,
        // and the result is the string later set on bodyText.
        formattedTag = this.bodyText.getResources().getString(R.string.format_username, itemTag);
        Context context = getRoot().getContext();
        appUtilsFormatDateTimeItemDateContext = AppUtils.formatDateTime(itemDate, context);
    } else {
        formattedTag = null;
        itemImages = null;
        itemFullName = null;
        itemProfileUrl = null;
        itemBody = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Each view gets the value assigned here: nameText the formatted date, handleText the
        // body, dateText the full name. verifiedIcon is loaded as an avatar from profileUrl.
        TextViewBindingAdapter.setText(this.nameText, appUtilsFormatDateTimeItemDateContext);
        TextViewBindingAdapter.setText(this.handleText, itemBody);
        TextViewBindingAdapter.setText(this.dateText, itemFullName);
        BindingAdapter.setAvatar(this.verifiedIcon, itemProfileUrl);
        ConstraintLayout container = this.container;
        // A null or empty images string hides the whole container and leaves the four image slots
        // untouched.
        if (itemImages == null || itemImages.length() == 0) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            // entries are separated by ":;:", the parts of an entry by ";;"
            List<String> entries = Strings.split(itemImages, new String[]{":;:"});
            ArrayList<UploadMedia> mediaList = new ArrayList<>(CollectionUtils.initialCapacity(entries));
            for (String entry : entries) {
                List<String> parts = Strings.split(entry, new String[]{";;"});
                // Only the first part of an entry becomes the Uri that is loaded. The second part
                // is kept in UploadMedia but not read back here.
                Uri uri = Uri.parse(parts.get(0));
                String second = parts.get(1);
                mediaList.add(new UploadMedia(uri, second));
            }
            // the container holds four image slots; slots without media are hidden
            for (int index = 0; index < 4; index++) {
                // For example, two entries load images into indexes 0 and 1 and hide 2 and 3.
                // Entries past the fourth are parsed but never shown.
                if (index < mediaList.size()) {
                    // childAt must return an ImageView for indexes 0 to 3, or the cast throws.
                    ImageView view = (ImageView) ViewGroupUtils.childAt(container, index);
                    view.setVisibility(View.VISIBLE);
                    Uri uri = mediaList.get(index).getUri();
                    Context viewContext = view.getContext();
                    ImageService imageService = ImageServices.get(viewContext);
                    Context requestContext = view.getContext();
                    // Each request carries the entry's Uri and targets the slot view, and it is
                    // queued on the ImageService obtained for that view's context.
                    LoadRequest.Builder builder = new LoadRequest.Builder(requestContext);
                    builder.data = uri;
                    builder.target(view);
                    imageService.enqueue(builder.build());
                } else {
                    ViewGroupUtils.childAt(container, index).setVisibility(View.GONE);
                }
            }
        }
        // bodyText is set last, after the images, with the formatted tag computed above.
        TextViewBindingAdapter.setText(this.bodyText, formattedTag);
    }
  }
}
