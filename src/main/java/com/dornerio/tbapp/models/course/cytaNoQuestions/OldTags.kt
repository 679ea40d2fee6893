package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

/** A question's earlier tags, as the question payload sends it; nothing reads its fields. */
@Keep
class OldTags
