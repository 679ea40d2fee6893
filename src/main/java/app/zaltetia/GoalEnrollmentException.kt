package app.zaltetia

/**
 * An Exception class to handle all the Exception occurred during Goal Enrollment process.
 *
 * @param error error message that caused the failure during goal enrollment process
 * @param screen the screen where the failure happened during goal enrollment process
 * */
class GoalEnrollmentException(private val error : String, private val screen : String): Exception() {
    /**
     * Built on every read. For example, screen "Payment" and error "timeout" give "Goal enrollment
     * failed at - Payment , Cause - timeout".
     */
    override val message: String
        get() = "Goal enrollment failed at - $screen , Cause - $error"
}
