/*
 * Forwards each string unchanged to the wrapped handler, adding no filtering or conversion.
 */
package app.userprofile.edit

private class FieldDelegateLambda(private val handler: (String) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) = handler.invoke(p1)
}
