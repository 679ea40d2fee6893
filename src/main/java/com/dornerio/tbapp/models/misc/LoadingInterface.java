package com.dornerio.tbapp.models.misc;

/**
 * A loader a request shows while it runs (see app.progress.LoadingDialog): startLoading with a
 * message, endLoading when the reply or the error arrives. DUMMY shows nothing.
 */
public interface LoadingInterface {

    void startLoading(String message);

    void setMessage(String message);

    void endLoading();

    void show();

    LoadingInterface DUMMY = new LoadingInterface() {
        @Override
        public void startLoading(String message) {
        }

        @Override
        public void setMessage(String message) {
        }

        @Override
        public void endLoading() {
        }

        @Override
        public void show() {
        }
    };
}
