package lessons

import com.dornerio.tbapp.repo.repositories.ReferralRepository

/** The lesson updates' repository, as the educator page's builder hands it. */
class LessonUpdateSource(val repository: ReferralRepository)
