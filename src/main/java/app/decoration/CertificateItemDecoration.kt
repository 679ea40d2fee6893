package app.decoration

import app.course.adapters2.HorizontalItemDecoration

/** The spacing of a skill course's certificates strip: that of the horizontal card lists. */
typealias CertificateItemDecoration = HorizontalItemDecoration
