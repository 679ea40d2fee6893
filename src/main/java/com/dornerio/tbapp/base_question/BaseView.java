package com.dornerio.tbapp.base_question;

/**
 * A view of the model-view-presenter screens: it is handed the presenter that drives it. The
 * loading, error and no-network states are shown by the views that have them.
 */
public interface BaseView<T> {
    default void setPresenter(T presenter) {
    }

    /** The referral screen's form: it is handed its view model and starts it. */
    default void attachViewModel(T viewModel) {
    }

    default void onLoadingHidden() {
    }

    default void showProgress(boolean show) {
    }

    default void showErrorState() {
    }

    default void showErrorMessage(String message) {
    }

    default void showNoNetworkState() {
    }
}
