/*
 * Empty shared parent for the app's ViewModel classes; it adds no behaviour.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;

public abstract class ViewModelBase extends ViewModel {}
