package util

/** Calculates `(a - b)` modulo `c` from the non-negative remainders of `a` and `b`. */
private inline fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

/**
 * Calculates the final element of a bounded arithmetic progression, i.e. the last element of the
 * progression which is in the range from the start (inclusive) to the end (inclusive).
 *
 * @param start the first element
 * @param end the ending bound for the progression
 * @param step the non-zero increment/decrement step for the progression
 * @return the final element of the progression that is in the range from [start] to [end]
 *   inclusive.
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int =
  if (step > 0) {
    // A start at or past end returns end. Example: start 0, end 10, step 3 gives 10 - 1 = 9, the
    // last of 0, 3, 6, 9.
    if (start >= end) end else end - differenceModulo(end, start, step)
  } else if (step < 0) {
    // Example: start 10, end 1, step -4 gives 1 + 1 = 2, from 10, 6, 2.
    if (start <= end) end else end + differenceModulo(start, end, -step)
  } else {
    throw IllegalArgumentException("Step is zero.")
  }

/** Calculates the non-negative remainder of an integer `a` divided by another integer `b`. */
private fun mod(a: Int, b: Int): Int {
  // Kotlin's % keeps the sign of a, so -7 % 3 is -1, corrected here to 2.
  val mod = a % b
  return if (mod < 0) mod + b else mod
}
