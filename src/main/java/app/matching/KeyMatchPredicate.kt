/*
 * Matches any Key whose id equals the wrapped key's id.
 */
package app.matching

import model.Key

class KeyMatchPredicate(val key: Key) : (Key) -> Boolean {
    override fun invoke(it: Key) = it.id == key.id
}
