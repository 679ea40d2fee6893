/*
 * Pairs a type string with an integer count, which default to empty and zero.
 */
package app.analytics.events

class TypedCountValue(var type: String="", var count: Int=0)
