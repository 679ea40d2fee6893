/*
 * Sorts UIComponent items by weight in ascending order, with smaller weights first.
 */
package app.dashboard2

import com.dornerio.tbapp.models.misc.UIComponent

class UIComponentWeightComparatorW : Comparator<UIComponent> {
    override fun compare(left: UIComponent, right: UIComponent): Int {
        // If weight is nullable, compareValues puts null before any value.
        return compareValues(left.weight, right.weight)
    }
}
