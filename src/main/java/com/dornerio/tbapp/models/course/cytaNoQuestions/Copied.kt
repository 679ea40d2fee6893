package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

/** Where a question was copied from, as the question payload sends it; nothing reads its fields. */
@Keep
class Copied
