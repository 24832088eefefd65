package androidx.databinding;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by
 * the registries here): the component that generated bindings carry; this app declares no
 * binding adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
