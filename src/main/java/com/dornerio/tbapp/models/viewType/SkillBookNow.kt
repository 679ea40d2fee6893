package com.dornerio.tbapp.models.viewType

/** The "book now" card of a program card container. */
class SkillBookNow
