package com.dornerio.tbapp.repo.repositories

/**
 * The lessons page's helper that InstanceProvider makes on first use; nothing reads members of it
 * yet.
 */
class LessonsExploreHelper
