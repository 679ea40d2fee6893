package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.network.BaseRepository

/** The study planner of a skill course. */
class SkillCoursePlannerRepo : BaseRepository()
