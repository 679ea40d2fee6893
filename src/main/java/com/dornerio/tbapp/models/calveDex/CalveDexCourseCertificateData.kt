package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.course.CourseCertificate

/** A skill course's certificates (SkillCertificateViewHolder's strip). */
data class CalveDexCourseCertificateData(
    val data: ArrayList<CourseCertificate>
)
