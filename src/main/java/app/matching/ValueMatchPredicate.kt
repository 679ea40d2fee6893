/*
 * Matches any Value whose id equals the wrapped value's id.
 */
package app.matching

import model.Value

class ValueMatchPredicate(val value: Value) : (Value) -> Boolean {
    override fun invoke(it: Value) = it.id == value.id
}
