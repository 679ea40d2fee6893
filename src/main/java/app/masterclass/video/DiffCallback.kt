package app.masterclass.video

/** The video overview list's diff: the shared one that treats every row as changed. */
typealias DiffCallback = drariro.ui.DiffCallback
