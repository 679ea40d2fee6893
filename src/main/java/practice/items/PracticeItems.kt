package practice.items

/** Doubt-assist row of the practice list; only its view type is read (by PracticeItemDecoration). */
class DoubtAssistType {
    companion object {
        const val viewType = 7001
    }
}

/** Daily-challenge row of the practice list. */
class DailyChallengeItem {
    companion object {
        const val viewType = 7002
    }
}

/** Subject-expert chatbot row of the practice list. */
class SubjectExpertChatbotItem {
    companion object {
        const val viewType = 7003
    }
}
