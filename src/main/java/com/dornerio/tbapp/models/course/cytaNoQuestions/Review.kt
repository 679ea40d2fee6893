package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

/** A question's review record, as the question payload sends it; nothing reads its fields. */
@Keep
class Review
