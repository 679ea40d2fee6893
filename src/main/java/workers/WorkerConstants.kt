package workers

/** The live poll's worker types: each one's name is its unique-work name, tag the tag its work carries. */
object WorkerConstants {
    enum class WorkerType(val tag: String) {
        SYNC_LIVE_POLL("SyncRenriTecSubmittedAnswersWorker")
    }
}
