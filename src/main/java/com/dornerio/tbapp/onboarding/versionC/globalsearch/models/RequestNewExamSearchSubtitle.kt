package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

/** The subtitle row of the exam search results that offers to request the exam searched for. */
class RequestNewExamSearchSubtitle
