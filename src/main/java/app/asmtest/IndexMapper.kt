package app.asmtest

/**
 * IndexMapper
 *
 * Turns an index into a 1-based position. When [current] is set, the index is
 * first made relative to the block that contains it, where each element of
 * [skipIn] is the length of one block.
 */
object IndexMapper {

    /**
     * Example: with skipIn [3, 4] and index 4, the block start is 3, giving 4 - 3 + 1 = 2. Past
     * the last block, the total length is subtracted.
     */
    fun adjustIndex(skipIn: IntArray?, current: Boolean, index: Int): Int {
        var adjusted = index
        if (current) {
            // +1 because blocks are tested as (min, max] on 1-based values. A null skipIn means no
            // offset.
            val skipIndex = if (skipIn != null) findSkipIndex(skipIn, adjusted+1) else 0
            adjusted -= skipIndex
        }
        adjusted += 1
        return adjusted
    }

    private fun findSkipIndex(skipIn: IntArray, index: Int): Int {
        var minIndex = 0
        for (amount in skipIn) {
            val maxIndex = minIndex + amount
            if (isInRange(minIndex, maxIndex, index)) return minIndex
            minIndex = maxIndex
        }
        return minIndex
    }

    private fun isInRange(min: Int, max: Int, value: Int): Boolean {
        return min + 1 <= value && value <= max
    }
}
