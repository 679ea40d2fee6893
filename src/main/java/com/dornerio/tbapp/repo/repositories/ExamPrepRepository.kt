package com.dornerio.tbapp.repo.repositories

import app.onboarding2.ExamRepository
import di.RepoModule

/**
 * The exam preparation screen's repository: the onboarding screens' ExamRepository (exam
 * categories, states, exam search), on the application's resources.
 */
class ExamPrepRepository : ExamRepository(RepoModule.application.resources)
