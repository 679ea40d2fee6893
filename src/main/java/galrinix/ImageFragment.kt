package galrinix

/** The zoomed notes page's image (ZoomNotesActivity): the image preview's page, fitted to the screen. */
typealias ImageFragment = DoubtImageFragment
