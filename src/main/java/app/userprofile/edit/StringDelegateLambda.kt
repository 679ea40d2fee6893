/*
 * Passes each string straight to the wrapped handler, unchanged.
 */
package app.userprofile.edit

private class StringDelegateLambda(private val handler: (String) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) = handler.invoke(p1)
}
