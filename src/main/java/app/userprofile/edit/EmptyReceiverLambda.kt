/*
 * Stateless singleton that accepts a value and does nothing, for slots that require some handler.
 */
package app.userprofile.edit

import y.v

private object EmptyReceiverLambda : (v) -> Unit {
    override fun invoke(p1: v) {}
}
