/*
 * Holds shared composable lambdas that screens pass into scaffold and toolbar slot parameters.
 */
package allcourses.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.dornerio.tbapp.resource_module.R

/**
 * Composable lambdas used by the Goal All Courses screen.
 */
object AllCoursesComposables {
    /**
     * Bottom sheet content; it receives ColumnScope because the scaffold's sheet slot is a column.
     */
    val scaffoldContent: @Composable ColumnScope.() -> Unit = { SubjectsHeader() }

    /**
     * Filter icon drawn from the shared resource module.
     */
    val filterIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_filter_blue_super_icon), contentDescription = "")
    }

    val browseBySubjectsLabel: @Composable () -> Unit = {
        Text(text = "Browse by Subjects")
    }
}
