package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by
 * the registries here): maps an inflated layout to its generated binding class.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
