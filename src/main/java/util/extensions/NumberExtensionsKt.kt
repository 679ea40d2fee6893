package util.extensions

/**
 * True for multiples of two, including negatives: -4 % 2 is 0, while -3 % 2 is -1.
 */
fun Int.isEven() = this % 2 == 0
