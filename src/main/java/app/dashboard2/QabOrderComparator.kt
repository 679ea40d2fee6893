/*
 * Orders QABDetails by their order field in ascending order, with compareValues doing the
 * comparison.
 */
package app.dashboard2

import com.dornerio.tbapp.models.dashboard.qab.QABDetails

class QabOrderComparator : Comparator<QABDetails> {
    override fun compare(left: QABDetails, right: QABDetails): Int {
        // If order is nullable, compareValues puts null before any value.
        return compareValues(left.order, right.order)
    }
}
