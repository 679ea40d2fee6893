package sharing

/** The prep strategy cards' name for the app's share helper. */
typealias ShareHelper = app.ui.util.ShareHelper
