/*
 * Pairs an integer option value with a flag saying whether it is enabled.
 */
package app.asmtest

class OptionState(val value: Int, val enabled: Boolean)
