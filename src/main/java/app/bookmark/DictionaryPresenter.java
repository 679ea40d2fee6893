/*
 * Presenter contract for the dictionary dialog, adding nothing beyond its Stoppable parent.
 */
package app.bookmark;

public interface DictionaryPresenter extends Stoppable {
}
