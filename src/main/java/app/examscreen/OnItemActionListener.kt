/*
 * Callbacks for an item action click with its position, and for item selection.
 */
package app.examscreen

interface  OnItemActionListener {

    fun onActionClicked(any: String,position: Int)

    fun onItemSelected(any: String)
}
