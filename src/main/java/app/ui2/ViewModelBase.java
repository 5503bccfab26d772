package app.ui2;

import androidx.lifecycle.ViewModel;

/**
 * Adds no members; subclasses reach ViewModel through it.
 */
public abstract class ViewModelBase extends ViewModel {}
