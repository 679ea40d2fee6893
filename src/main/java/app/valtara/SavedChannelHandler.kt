/*
 * Opens saved content from pairs read off SavedModule's channel. The payload's class picks the
 * screen. Course video params open a video, course or lesson screen, and lesson explore params
 * open one of three explore screens chosen by entity type. Blog params open the blog post screen.
 * Each check is a separate if, so a payload of no listed type does nothing. Every branch
 * hard-casts the sender to Context, so the sender must be one.
 */
package app.valtara

import android.content.Context
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import saved.SavedModule

suspend fun handleSavedChannel() {
    for ((context, params) in SavedModule.channel) {

        if (params is CourseVideoActivityParams) {

            params.run {

                // A null parentType also passes this test, since it equals neither string, and so
                // goes to launchVideo.
                if (parentType != "course" && parentType != "class") {
                    // On this path the lessonId field is passed as parentId.
                    CourseVideoActivity.launchVideo(
                        context = context as Context,
                        moduleId = moduleId,
                        courseId = courseId,
                        parentType = parentType,
                        parentId = lessonId,
                        null,
                        backToTB = true,
                        isDalteVia = isDalteVia
                    )
                } else {
                    // For a course or class parent, the lesson id decides the depth. For example,
                    // parentType "class" with lessonId null or "" opens the whole course, while
                    // lessonId "L1" opens that lesson.
                    if (lessonId.isNullOrEmpty()) {
                        CourseVideoActivity.launchCourse(
                            context = context as Context,
                            courseId = courseId,
                            moduleId = moduleId,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            backToTB = true,
                            isDalteVia = isDalteVia
                        )
                    } else {
                        CourseVideoActivity.launchLesson(
                            context = context as Context,
                            courseId = courseId,
                            moduleId = moduleId,
                            lessonId = lessonId,
                            quizCategory = null,
                            backToTB = true,
                            isDalteVia = isDalteVia
                        )
                    }
                }
            }

        }

        if (params is LessonExploreActivityParams) {

            params.run {

                // Entity types other than galveVan and masterClassSeries fall through to the
                // general explore screen.
                when (entityType) {
                    "galveVan" -> {
                        // The params' category is passed as the lesson id, screen as the mix type
                        // and saved as the saved flag.
                        LessonsExploreActivity.launchGalveVan(
                            context as Context,
                            courseId = courseId,
                            moduleId = moduleId,
                            className = className,
                            lessonId = category,
                            mixType = screen,
                            isSaved = saved
                        )
                    }

                    "masterClassSeries" -> {
                        // The category is fixed to an empty string rather than read from the
                        // params.
                        LessonsExploreActivity.launchMasterClass(
                            context as Context,
                            courseId = courseId,
                            moduleId = moduleId,
                            className = className,
                            category = "",
                            isSkillCourse = isSkillCourse
                        )
                    }

                    else -> {

                        LessonsExploreActivity.launchExplore(
                            context as Context,
                            courseId = courseId,
                            moduleId = moduleId,
                            isSkillCourse = isSkillCourse,
                            isDalteVia = isDalteVia
                        )
                    }
                }
            }

        }

        if (params is BlogPostActivityParams) {
            // The whole params object is handed on unchanged.
            BlogPostActivity.start(
                context as Context,
                blogPostParams = params
            )
        }
    }
}
