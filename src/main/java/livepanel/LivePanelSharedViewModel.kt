package livepanel

/** The live panel state its pages share through the activity (DalbeNexFragment's import). */
typealias LivePanelSharedViewModel = app.testseries.livepanel.LivePanelViewModel
