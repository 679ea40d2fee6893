package com.dornerio.tbapp.base_question;

/**
 * A view of the model-view-presenter screens: it is handed the presenter that drives it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
