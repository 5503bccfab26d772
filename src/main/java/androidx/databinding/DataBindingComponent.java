package androidx.databinding;

/**
 * The binding component interface a data-binding build generates for the app; the app declares no
 * binding adapters that need an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
