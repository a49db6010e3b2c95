// Stand-in for the data binding runtime (androidx.databinding, served only as 9.0.0, which needs a newer lifecycle): not the real library.
package androidx.databinding;

/**
 * The component that hands binding adapters to bindings. The app declares no instance adapters,
 * so it has no members.
 */
public interface DataBindingComponent {
}
