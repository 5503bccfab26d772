/*
 * Holds the zoomable SubsamplingScaleImageView of an image layout; setVariable accepts no
 * variables, and NONE tells ViewDataBinding there are no observed local fields.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ImageBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    public static final int NONE = 0;

    public final SubsamplingScaleImageView image;

    public ImageBindingBase(Object bindingComponent, View view, SubsamplingScaleImageView image) {
        super(bindingComponent, view, NONE);
        this.image = image;
    }
}
