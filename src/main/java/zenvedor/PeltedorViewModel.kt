package zenvedor

/** The stories row's config (ApplicationViewModelFactory makes a UriViewModel for it). */
typealias PeltedorViewModel = UriViewModel
