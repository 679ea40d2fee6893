/*
 * Pairs a Random with mutable double, float and nullable boxed fields; lastValue starts at -1.
 */
package jalnovan

import java.util.Random

class RandomSampler(@JvmField val random: Random) { @JvmField var savedDouble = 0.0; @JvmField var savedDoubleObj: Double? = null; @JvmField var savedFloat = 0.0f; @JvmField var savedFloatObj: Float? = null; @JvmField var lastValue = -1f }
