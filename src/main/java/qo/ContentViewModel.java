package qo;

/**
 * The view model app.databinding2.ConstraintItemBinding carries as its variable; no caller sets or
 * reads any member of it.
 */
public class ContentViewModel extends androidx.lifecycle.ViewModel {
}
