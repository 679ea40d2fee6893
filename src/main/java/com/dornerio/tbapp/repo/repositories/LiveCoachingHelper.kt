package com.dornerio.tbapp.repo.repositories

/** Helps build the live coaching cards. */
class LiveCoachingHelper
