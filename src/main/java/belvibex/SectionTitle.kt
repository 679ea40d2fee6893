/*
 * Holds a string resource id that identifies a section title.
 */
package belvibex

data class SectionTitle(val titleResId: Int)
