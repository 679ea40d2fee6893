package com.dornerio.tbapp.base;

/**
 * A presenter of the model-view-presenter screens: its view calls start once it can show data.
 */
public interface BasePresenter {
    void start();
}
