package app.ui2;

import androidx.lifecycle.l0_2;

/**
 * Adds no members; subclasses reach l0_2 through it.
 */
public abstract class ViewModelBase extends l0_2 {}
