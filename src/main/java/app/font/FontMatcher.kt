/*
 * Picks the fonts from a family that best fit a requested weight and style. Exact weight-and-style
 * matches win outright. Otherwise the pool narrows to style matches when any exist, and one weight
 * is chosen from it by a rule that depends on where the request falls against
 * FontWeight.lowerThreshold() and upperThreshold(). All fonts of that weight come back, and the
 * result is empty only for an empty fontList.
 */
package app.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

class FontMatcher {

    fun selectFonts(fontList: List<Font>, fontWeight: FontWeight, style: Int): List<Font> {
        // match by style & weight first
        val exactMatches = fontList.filter {
            it.weight == fontWeight && FontStyles.matches(it.style, style)
        }
        // All fonts sharing that weight and style are returned, not just the first.
        if (exactMatches.isNotEmpty()) return exactMatches

        // match by style
        val styleMatches = fontList.filter { FontStyles.matches(it.style, style) }
        val candidateFonts = if (styleMatches.isNotEmpty()) {
            styleMatches
        } else {
            fontList
        }

        // match by weight instead
        return when {
            // Takes the heaviest weight not above the request, else the lightest heavier one; a
            // request of 300 here with fonts at 200 and 500 yields the 200 fonts.
            fontWeight < FontWeight.lowerThreshold() -> {
                val lowerCandidate =
                    candidateFonts.map { it.weight }.filter { it <= fontWeight }.maxOrNull()
                val upperCandidate =
                    candidateFonts.map { it.weight }.filter { it > fontWeight }.minOrNull()
                val lowerCandidates =
                    candidateFonts.filter { it.weight == (lowerCandidate ?: upperCandidate) }
                lowerCandidates
            }
            // Mirrors the branch above: the lightest weight at or above the request wins, else the
            // heaviest lighter one.
            fontWeight > FontWeight.upperThreshold() -> {
                val lowerCandidate =
                    candidateFonts.map { it.weight }.filter { it < fontWeight }.maxOrNull()
                val upperCandidate =
                    candidateFonts.map { it.weight }.filter { it >= fontWeight }.minOrNull()
                val lowerCandidates =
                    candidateFonts.filter { it.weight == (upperCandidate ?: lowerCandidate) }
                lowerCandidates
            }
            else -> {
                // prefer weights from the requested one up to the upper threshold, then lighter ones
                val mediumCandidate =
                    candidateFonts.map { it.weight }
                        .filter { it >= fontWeight && it <= FontWeight.upperThreshold() }.minOrNull()
                val lowerCandidate =
                    candidateFonts.map { it.weight }.filter { it < fontWeight }.maxOrNull()
                val upperCandidate =
                    candidateFonts.map { it.weight }
                        .filter { it >= fontWeight && it >= FontWeight.upperThreshold() }.minOrNull()
                var preferredCandidates =
                    candidateFonts.filter { it.weight == (mediumCandidate ?: lowerCandidate) }
                // This is empty only when nothing lies between the request and the upper threshold
                // and nothing is lighter, so heavier fonts at or beyond the threshold are used.
                if (preferredCandidates.isEmpty()) {
                    preferredCandidates =
                        candidateFonts.filter { it.weight == (upperCandidate ?: lowerCandidate) }
                }
                preferredCandidates
            }
        }
    }
}
