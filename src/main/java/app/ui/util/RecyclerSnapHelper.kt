package app.ui.util

/** The card carousels' snap helper (utils.RecyclerSnapHelper). */
typealias RecyclerSnapHelper = utils.RecyclerSnapHelper
