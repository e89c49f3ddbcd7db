package androidx.databinding;

/**
 * What the data-binding compiler generates for the app: the app's layouts use no instance binding adapters, so the
 * component has no members.
 */
public interface DataBindingComponent {
}
