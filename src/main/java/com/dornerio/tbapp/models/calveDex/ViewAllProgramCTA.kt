package com.dornerio.tbapp.models.calveDex

/** The "view all programs" row under the program cards. */
class ViewAllProgramCTA
