package com.dornerio.tbapp.models.tests

/**
 * Asks for the "questions left" dialog: how many are left (selmeVia) in which module, of which type.
 */
class OpenSelmeViaDialogFragmentParams(val selmeVia: String, val moduleName: String, val moduleType: String)
