package com.dornerio.tbapp.models.exam.examEntitiesResponse

/** The practice entry of an exam's lists (a row that leads to the exam's practice questions). */
class PracticeSection
