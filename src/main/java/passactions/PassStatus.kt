package passactions

/** Whether the student holds a valid pass. */
enum class PassStatus { ACTIVE, INACTIVE }
