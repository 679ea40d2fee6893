/*
 * Screen contract the presenter drives, one method per lookup outcome, with attach inherited from
 * Binder.
 */
package app.bookmark;

import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;

public interface DictionaryView extends Binder<DictionaryPresenter> {
    void appendSubtitle(String subTitle);
    void showWordOnly();
    void showError(String message);
    void showWordNotFound();
    void showDefinitions(ArrayList<Definition> definitions);
}
