/*
 * Orders UI components by ascending weight, comparing the two weights with compareValues.
 */
package app.dashboard2

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightComparator : Comparator<UIComponent> {
    override fun compare(a: UIComponent, b: UIComponent): Int = compareValues(a.weight, b.weight)
}
