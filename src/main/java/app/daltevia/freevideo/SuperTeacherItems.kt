/*
 * Keeps fixed Compose lambdas for two lazy-list section headers and one top-bar row body. Each
 * lambda is built once in a private value, and a getter returns that same instance on every read.
 */
package app.daltevia.freevideo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui2.SectionTitle

internal object SuperTeacherItems {
  private val superTeacherHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(text = "Meet Super Teacher")
  }
  val superTeacherHeaderLambda: @Composable LazyItemScope.() -> Unit get() = superTeacherHeader
  private val moreCoursesHeader: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(text = "More Courses")
  }
  val moreCoursesHeaderLambda: @Composable LazyItemScope.() -> Unit get() = moreCoursesHeader
  /**
   * Draws nothing; it fills a row slot with empty content.
   */
  private val topAppBarContent: @Composable RowScope.() -> Unit = {
  }
  val topAppBarContentLambda: @Composable RowScope.() -> Unit get() = topAppBarContent

}
