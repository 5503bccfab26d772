/*
 * Abstract binding for a media layout holding an included ViewFlipperBinding, a LinkPreview, four
 * image views and a root ConstraintLayout. Like LinkPreviewBinding, it stores each picture twice,
 * as oneImage to fourImage and as image1 to image4. Its static inflate produces the binding for
 * R.layout.view_media.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.linkpreview.view.LinkPreview;

public abstract class LinkPreviewWithIncludeBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public final ViewFlipperBinding viewAutoGif;

  /** The four pictures in order, under the names the media views' image list reads. */
  public final ImageView image1;
  public final ImageView image2;
  public final ImageView image3;
  public final ImageView image4;
  public final ImageView fourImage;

  public final LinkPreview linkPreview;

  public final ImageView oneImage;

  public final ImageView threeImage;

  public final ImageView twoImage;

  public final ConstraintLayout root;

  public LinkPreviewWithIncludeBinding(Object _bindingComponent, View _root,
      ViewFlipperBinding viewAutoGif, ImageView fourImage, LinkPreview linkPreview,
      ImageView oneImage, ImageView threeImage, ImageView twoImage, ConstraintLayout root) {
    // One observed local field, which subclasses receive as localFieldId 0 in onFieldChange.
    super(_bindingComponent, _root, 1);
    this.viewAutoGif = viewAutoGif;
    this.fourImage = fourImage;
    this.linkPreview = linkPreview;
    this.oneImage = oneImage;
    this.threeImage = threeImage;
    this.twoImage = twoImage;
    this.image1 = oneImage;
    this.image2 = twoImage;
    this.image3 = threeImage;
    this.image4 = fourImage;
    this.root = root;
  }

  /** view_media, as MediaView inflates it into itself. */
  public static LinkPreviewWithIncludeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The binding type is inferred from this method's return type, so the layout's binding must be
    // a LinkPreviewWithIncludeBinding or a ClassCastException follows.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.view_media, root, attachToRoot);
  }
}
