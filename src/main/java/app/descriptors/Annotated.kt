/*
 * Marks a declaration as carrying annotations, adding nothing beyond HasAnnotations.
 */
package app.descriptors

interface Annotated : HasAnnotations
