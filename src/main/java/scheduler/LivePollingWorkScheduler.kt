package scheduler

/** The live-poll module's work scheduler (enqueueWork). */
typealias LivePollingWorkScheduler = app.renritec.LiveQuestionPollingModule
