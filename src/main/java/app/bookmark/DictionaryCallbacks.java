/*
 * Empty interface, passed to the presenter as its callbacks argument; declares no methods.
 */
package app.bookmark;

public interface DictionaryCallbacks {
}
