// Stand-in for androidx.compose.ui:ui-tooling-preview (not served here): the @Preview marker that
// the IDE reads; it does nothing at run time.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Repeatable
annotation class Preview(
    val name: String = "",
    val group: String = "",
    val showBackground: Boolean = false,
)
