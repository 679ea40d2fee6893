package utils

/** The masterclass rows' helpers (theme colours). */
typealias ScrollUtils = app.ui.widget.ScrollUtils
