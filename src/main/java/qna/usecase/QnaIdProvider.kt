/*
 * Supplies the qna id by reading it from QuestionDetails2.getId().
 */
package qna.usecase

import app.query.shapes.QuestionDetails2

fun getQnaId(): String {
    return fetchQnaId()
}

private fun fetchQnaId(): String {
    return QuestionDetails2.getId()
}
