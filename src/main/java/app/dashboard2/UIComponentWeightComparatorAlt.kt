/*
 * Orders UI components by ascending weight, behaving exactly like UIComponentWeightComparator.
 */
package app.dashboard2

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightComparatorAlt : Comparator<UIComponent> {
    override fun compare(a: UIComponent, b: UIComponent): Int = compareValues(a.weight, b.weight)
}
