package vaultgrid

/** The vault lists' row spacing: the same decoration as the study lists' (context-sized margins per row). */
typealias GridSpacingDecoration = app.ui.spacing.ItemSpacingDecoration
