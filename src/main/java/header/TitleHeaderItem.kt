package header

import masterclassdata.SectionLabelName

/** The select page's name for the live classes section header (a label, a title and a "view all" action). */
typealias TitleHeaderItem = SectionLabelName
