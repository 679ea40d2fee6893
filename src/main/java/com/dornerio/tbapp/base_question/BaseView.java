package com.dornerio.tbapp.base_question;

/**
 * A view of the model-view-presenter screens: it is handed the presenter that drives it. The
 * loading, error and no-network states are shown by the views that have them.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    default void showProgress(boolean show) {
    }

    default void showErrorState() {
    }

    default void showErrorMessage(String message) {
    }

    default void showNoNetworkState() {
    }
}
