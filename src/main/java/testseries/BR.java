package testseries;

import app.valtara.BindingIds;

/**
 * The bindable ids under the name the data binding compiler gives them; the ids are BindingIds'.
 */
public class BR extends BindingIds {
}
