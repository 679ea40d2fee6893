/*
 * Keeps the Context it is given in a private field.
 */
package dashboard.settings;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }
}
