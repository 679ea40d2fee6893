package analytics.summary;

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;

/**
 * Reads the hash of a ConstraintLayout scope's helpers (guidelines, barriers, chains): the library
 * publishes its getter for its inline composables, which Kotlin code outside it can't name.
 */
final class ConstraintScopeHashes {
    private ConstraintScopeHashes() {
    }

    static int helpersHashCode(ConstraintLayoutBaseScope scope) {
        return scope.getHelpersHashCode();
    }
}
