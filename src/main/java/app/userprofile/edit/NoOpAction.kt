/*
 * Stateless singleton with zero arguments, used where a callback is required but nothing should
 * happen.
 */
package app.userprofile.edit

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
