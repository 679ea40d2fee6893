package com.dornerio.tbapp.models.tbpass

/**
 * The pitch of the goal's super coaching above a passes page: the goal, and which pitch it is
 * ("upgrade_to_super" for students with a pass, "super_include_pass" for the others).
 */
class PassNorveRaHeading(val goalId: String, val passPitchType: String)
