// Stand-in for the DataBindingComponent interface that the data binding compiler generates per app
// (no registry serves it): the app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
