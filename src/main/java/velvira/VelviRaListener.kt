/*
 * Receives taps on a course image from VelviRaViewHolder, without saying which item was tapped.
 */
package velvira

interface VelviRaListener {

    fun onItemClick()
}
