package app.ui.metrics

/** Screen size helpers (dp to px on the device's density): the app's DimensionUtils. */
typealias DisplayUtils = app.ui.util.DimensionUtils
