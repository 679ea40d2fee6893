package analytics.summary

import androidx.constraintlayout.compose.ConstrainScope

// Pins the icon to the top of the stat card.
internal object ParentStartConstraint :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // This sets only a vertical link and adds no horizontal one.
        scope.top.linkTo(scope.parent.top)
    }
}
