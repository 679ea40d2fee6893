package com.dornerio.tbapp.doubt.attachments

/** The images row of a doubt being written, under the name the add-doubt screens import. */
typealias DoubtAttachments = doubt.attachments.DoubtAttachments
