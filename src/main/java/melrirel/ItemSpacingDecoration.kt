package melrirel

/** The study lists' row spacing (app.ui.spacing.ItemSpacingDecoration), as the subject page's tabs import it. */
typealias ItemSpacingDecoration = app.ui.spacing.ItemSpacingDecoration
