/*
 * Turns a nullable bucket id into a click callback that ignores null ids.
 */
package app.bucket.sections

class AddClickAction(
    private val bucketId: String?,
    private val onAddClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        bucketId?.let {
            onAddClick(it)
        }
    }
}
