/*
 * Holds the shared composable lambdas used as loading placeholders for the exam overview while its
 * data is absent. The three plain lambdas each call one skeleton composable. The three
 * LazyItemScope lambdas wrap those in Shimmer with their own padding and spacing, so a lazy list
 * can add them as items. Being object vals, each lambda instance is created once and then reused.
 */
package exam.overview.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pager.Shimmer

object ExamOverviewSingletons {


    val titleLambda: @Composable () -> Unit  = {
        ShowLoadingSkeleton()
    }

    val vacanciesLambda: @Composable () -> Unit  = {
        PlaceholderCard()
    }

    val salaryLambda: @Composable () -> Unit  = {
        LoadingPlaceholderList()
    }

    /**
     * Title placeholder: shimmered skeleton with 16dp side padding, followed by a 16dp gap below
     * it.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit  = {
        Shimmer(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp).wrapContentHeight(),
            content = titleLambda
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
    /**
     * Vacancies placeholder with the same 16dp side padding but no trailing gap.
     */
    val spacedLambda: @Composable LazyItemScope.() -> Unit  = {
        Shimmer(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp).wrapContentHeight(),
            content = vacanciesLambda
        )
    }
    /**
     * Salary placeholder with a 32dp gap above and no side padding.
     */
    val qualificationLambda: @Composable LazyItemScope.() -> Unit  = {
        Spacer(modifier = Modifier.height(32.dp))
        Shimmer(
            modifier = Modifier.wrapContentHeight(),
            0.dp,
            content = salaryLambda
        )
    }
}
