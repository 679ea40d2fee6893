/*
 * Holds composable lambdas for a course screen: two tab labels run in a ColumnScope and three
 * lazy-list rows run in a LazyItemScope, the last being a fixed 48 dp gap. They are property
 * values, so callers pass or invoke them inside the matching scope.
 */
package app.subjects.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextStyles
import app.ui.components.Item

object CourseTabs {
    /**
     * Unlike syllabusTab, this label applies the tab title style.
     */
    val overviewTab: @Composable ColumnScope.() -> Unit = {
        Text(text = "Overview", style = AppTextStyles.tabTitleStyle())
    }

    val syllabusTab: @Composable ColumnScope.() -> Unit = {
        Text(text = "Syllabus")
    }

    val beldaRixItem: @Composable LazyItemScope.() -> Unit = {
        Item("Free lessons")
    }

    val courseSyllabusItem: @Composable LazyItemScope.() -> Unit = {
        Item("Course Syllabus")
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(48.dp))
    }
}
