/*
 * Source the presenter asks for connectivity state and to start a word lookup.
 */
package app.bookmark;

public interface DictionaryConnection extends ConnectionChecker {
    void fetchWord(String word);
}
