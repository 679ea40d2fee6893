package diffutil

/** The lists' diff that rebinds every submitted row. */
typealias ItemDiffCallback = app.courselist.ItemDiffCallback
