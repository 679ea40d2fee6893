/*
 * Compares UI components by weight, and the repo uses it to sort v1 sequences.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.misc.UIComponent
import java.util.Comparator

class ComponentWeightSorterA : Comparator<UIComponent> {

    override fun compare(t1: UIComponent, t2: UIComponent): Int = compareValues(t1.weight, t2.weight)
}
