/*
 * Abstract binding for a preview layout with a LinkPreview, three numbered image views, a fourth
 * image and a root ConstraintLayout. Each picture is held twice, under its own name and as image1
 * to image4, so code reading either set gets the same view objects.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvonex.mowen.linkpreview.view.LinkPreview;

public abstract class LinkPreviewBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  /** The four pictures in order, under the names the media views' image list reads. */
  public final ImageView image1;
  public final ImageView image2;
  public final ImageView image3;
  public final ImageView image4;
  public final ImageView image;

  public final LinkPreview linkPreview;

  public final ImageView oneImage;

  public final ImageView twoImage;

  public final ImageView threeImage;

  public final ConstraintLayout root;

  public LinkPreviewBinding(Object _bindingComponent, View _root,
      ImageView image, LinkPreview linkPreview, ImageView oneImage, ImageView twoImage,
      ImageView threeImage, ConstraintLayout root) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.linkPreview = linkPreview;
    this.oneImage = oneImage;
    this.twoImage = twoImage;
    this.threeImage = threeImage;
    this.image1 = oneImage;
    this.image2 = twoImage;
    this.image3 = threeImage;
    // image4 is the view passed in as image, so the fourth picture and image are the same view.
    this.image4 = image;
    this.root = root;
  }
}
