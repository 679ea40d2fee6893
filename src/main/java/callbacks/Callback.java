package callbacks;

/**
 * A callback that carries what it was made for: the action that started it and the data it acts
 * on. The result of the work, or the item picked, is handed back to it.
 */
public abstract class Callback<T, D> {
    protected final String action;
    protected final D data;

    public Callback(String action, D data) {
        this.action = action;
        this.data = data;
    }

    /** What the callback acts on (a list the picker shows, the item it was made for). */
    public D getData() {
        return data;
    }

    public void onResult(T result) {
    }

    public void onSelected(T item) {
    }
}
