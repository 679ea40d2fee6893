package com.dornerio.tbapp.models.payment.juspay

/** The student's payment auth is missing, blank or expired. */
class JusPayStudentDataException(message: String) : Exception(message)
