package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Generated binding of layout fragment_pre_super_landing (root tag "layout/fragment_pre_super_landing_0"),
 * the goal selection page: its views (the goals list, the search bar, the prompt and the bottom bar)
 * are those of MockTestViewHolder, the form TellaNiaFragment reads.
 */
public class FragmentTellaNiaBinding extends databinding.MockTestViewHolder {

    public FragmentTellaNiaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
