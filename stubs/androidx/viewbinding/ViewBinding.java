// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served here):
// the interface that generated view bindings implement. Libraries built with view binding (the
// balloon tooltips' own layouts) load it when they inflate.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
