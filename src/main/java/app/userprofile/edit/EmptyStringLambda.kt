/*
 * Stateless singleton that accepts a string and discards it, for slots that require a handler.
 */
package app.userprofile.edit

private object EmptyStringLambda : (String) -> Unit {
    override fun invoke(p1: String) {}
}
