package com.dornerio.tbapp.models.course.aboutTheCourse

/** The about-the-course screen's "what you got" row (its holder shows fixed content). */
class WhatYouGotItem
