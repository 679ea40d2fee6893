/*
 * Declares callbacks a card owner implements for its main action and a leftward swipe.
 */
package ca.talletra

interface CardActionListener {
    fun onPrimaryAction()
    fun onSwipeLeft()
}
