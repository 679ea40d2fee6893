// Stand-in for androidx.databinding.ObservableField of the data binding runtime (not served):
// holds one value and tells its callbacks when set() changes it.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
