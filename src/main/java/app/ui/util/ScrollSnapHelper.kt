package app.ui.util

import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snaps a horizontal card list to the card nearest the centre when a scroll ends
 * (attachToRecyclerView on the list).
 */
class ScrollSnapHelper : LinearSnapHelper()
