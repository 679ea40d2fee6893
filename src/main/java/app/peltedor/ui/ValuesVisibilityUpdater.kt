/*
 * Gives every layer view in the map the same index; keys are ignored.
 */
package app.peltedor.ui

class ValuesVisibilityUpdater(private val index: Int): (Map<*, LayerView>) -> Unit {

    override operator fun invoke(words: Map<*, LayerView>) {

        words.values.forEach { it.setIndex(index) }
    }


}
