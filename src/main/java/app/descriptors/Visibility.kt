/*
 * Lists the four visibility levels a descriptor can declare.
 */
package app.descriptors

/**
 *  Descriptor visibility
 */

enum class Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
