/*
 * Two LazyItemScope lambdas, each showing one SectionHeading with a fixed title; the receiver type
 * lets them be passed directly to LazyListScope.item.
 */
package app.coaching.join

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.SectionHeading

object DalteViaComposables {
    val studentReviewsItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeading(
            "Student Reviews",
        )
    }

    val superTeachersItem: @Composable LazyItemScope.() -> Unit = {
        SectionHeading(
            "Super Teachers",
        )
    }
}
