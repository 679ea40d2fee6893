/*
 * Forwards a view holder and a throwable unchanged to CourseNotStartedViewHolder.report.
 */
package app.errors;

public final class ErrorReporter {
    public static final void report(HappyStudentsViewHolder<?> v, Throwable e) {
        CourseNotStartedViewHolder.report(v, e);
    }
}
