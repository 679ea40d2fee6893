package models

/** Posted to open the request-a-new-exam dialog. */
class ExamItem
