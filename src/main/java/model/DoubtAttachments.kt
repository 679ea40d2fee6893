package model

/** The images row of a doubt being written, under the name the add-doubt list imports. */
typealias DoubtAttachments = doubt.attachments.DoubtAttachments
