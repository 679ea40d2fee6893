/*
 * Holds mutable float coordinates x and y, both starting at zero.
 */
package jalnovan

import java.util.Random

class RandomPoint(random: Random) { @JvmField var x = 0f; @JvmField var y = 0f }
