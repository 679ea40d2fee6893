package app.descriptors

/** A declaration that holds other declarations (a class or a file). */
interface ClassContainer
