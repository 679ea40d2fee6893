/*
 * Defines a callback for a tapped overview row: an optional page value plus the row's key.
 */
package exam.overview.ui

interface ExamOverviewClickListener {

    fun onItemClick(pageValue: String?, key: String)

}
