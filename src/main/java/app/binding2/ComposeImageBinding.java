/*
 * Declares the views and image variable of a binding whose concrete subclass implements
 * setImageUri. The constructor stores the seven views handed to it by that subclass. The static
 * inflate asks DataBindingUtil to build the binding for a layout. setVariable refuses every
 * variable id, so the abstract setter is the only typed way to supply the image.
 */
package app.binding2;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ComposeImageBinding extends ViewDataBinding {
    /**
     * Returning false tells the framework that no variable id is accepted through the generic
     * path.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
  public static final int NONE;

  public final AppBarLayout appBar;

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final RecyclerView mediaList;

  public final EditText textInput;

  public final FloatingActionButton sendButton;

  public final MaterialToolbar toolbar;

  public Uri mImageUri;

  static {
    NONE = 0;
  }

  public ComposeImageBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, ImageView primaryImage, ImageView secondaryImage, RecyclerView mediaList,
      EditText textInput, FloatingActionButton sendButton, MaterialToolbar toolbar) {
    // The zero is the count of observable local fields, so this binding watches no field for
    // changes.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.mediaList = mediaList;
    this.textInput = textInput;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  public abstract void setImageUri(Uri imageUri);

  /** Inflates fragment_dm_convo (the conversation screen) through the data-binding mapper. */
  public static ComposeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil resolves the layout id to a concrete binding class. The result is only a
    // ComposeImageBinding if that layout's binding extends this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.solvonex.mowen.albatross.R.layout.fragment_dm_convo, root, attachToRoot);
  }
}
