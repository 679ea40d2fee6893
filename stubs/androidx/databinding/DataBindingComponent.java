// Stand-in for androidx.databinding.DataBindingComponent of the data binding runtime (not served).
// The generated component interface: the program's bindings take it and hand it on; it declares
// no adapters because the program names none.
package androidx.databinding;

public interface DataBindingComponent {
}
