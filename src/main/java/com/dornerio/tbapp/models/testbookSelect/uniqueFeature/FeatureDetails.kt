package com.dornerio.tbapp.models.testbookSelect.uniqueFeature

import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills

/** A feature row of the professional skills list (FeatureAdapter binds it as a skill card). */
typealias FeatureDetails = TbSelectProfessionalSkills
