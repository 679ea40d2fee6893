package databinding

/** The "saved" snackbar bindings under the names the similar-doubts sheet imports. */
typealias DoubtSavedCustomLayoutBinding = doubtbinding.DoubtSavedCustomBinding
typealias SimilarQuestionSavedSnackbarBinding = doubtbinding.SimilarQuestionSavedSnackbarBinding
