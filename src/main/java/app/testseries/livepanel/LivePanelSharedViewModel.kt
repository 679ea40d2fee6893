package app.testseries.livepanel

/** The live panel state its pages share through the activity: LivePanelViewModel. */
typealias LivePanelSharedViewModel = LivePanelViewModel
