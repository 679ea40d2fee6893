package com.dornerio.tbapp.models.tb_super.courses

/** The answer of the classes-by-tag request (api/v2.1/classes). */
class AllClassesByTagIdsResponse
