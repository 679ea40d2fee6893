package com.dornerio.tbapp.models.courseVideo.notes.models

/** The "add a note" row kept last in the notes list. */
class AddNotesItem
