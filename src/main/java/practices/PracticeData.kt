package practices

import com.dornerio.tbapp.models.galveVan.response.Section

/** A chapter of one subject with its practices, as the study tab sends it. */
typealias PracticeData = Section
