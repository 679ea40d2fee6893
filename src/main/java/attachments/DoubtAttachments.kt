package attachments

/** The images row of a doubt, answer or comment being written, under the name the answer screen imports. */
typealias DoubtAttachments = doubt.attachments.DoubtAttachments
