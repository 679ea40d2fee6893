package com.dornerio.tbapp.models.exam.examScreen;

/** The event that asks one screen (enum) to reload its content. */
public class RefreshFragment {
    private final ClassToReload classToReload;

    public RefreshFragment(ClassToReload classToReload) {
        this.classToReload = classToReload;
    }

    public ClassToReload getEnum() {
        return classToReload;
    }
}
