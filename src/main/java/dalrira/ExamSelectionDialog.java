/*
 * A full-screen dialog that lists exam categories and hands loading to an exam presenter.
 * onCreateView inflates the layout, finds the toolbar, list, progress, error and no-network views,
 * and builds an ExamPresenterImpl from the dialog's arguments. The presenter then drives the
 * screen through the ExamView callbacks: the show* methods make one of the four state views
 * visible and hide the other three, and showExams fills the list. The view fields are null until
 * onCreateView runs, so none of the callbacks can be used before then. onStop tells the presenter
 * to stop.
 */
package dalrira;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import exams.ExamDataSource;
import exams.ExamNetworkSource;
import exams.ExamPresenter;
import exams.ExamPresenterImpl;
import exams.ExamView;

import com.dornerio.tbapp.base.SmoothScrollLayoutManager;
import com.dornerio.tbapp.models.release_plan.Category;
import com.dornerio.tbapp.resource_module.R;

import app.ui.util.ViewUtils;

import examlist.ExamAdapter;

import java.util.ArrayList;

public class ExamSelectionDialog extends DialogFragment implements ExamView {

    /**
     * Holds the categories set by showExams; visible only in the content state.
     */
    RecyclerView examsList;

    Toolbar toolbar;

    View errorContainer;

    View noNetworkContainer;

    View progressBar;

    /**
     * Created in onCreateView; setPresenter can replace it and starts whichever presenter it is
     * given.
     */
    ExamPresenter presenter;
    /**
     * Argument keys read in onCreateView; they are instance fields, so a caller needs an instance
     * to reach them.
     */
    public final String examIdKey = "exam_id";
    public final String examNameKey = "exam_name";

    public ExamSelectionDialog() {
        // The style is set in the constructor, so it is in place before the dialog window is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SubscriptionDialogTheme);
    }

    @Override
    public void showErrorState() {
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setVisibility(View.GONE);
        examsList.setVisibility(View.GONE);
        // Styling is applied only to the view that has just become visible.
        ViewUtils.applyStyle(errorContainer);
    }

    @Override
    public void setToolbarTitle(String title) {
        // Each call binds the navigation icon to dismiss the dialog, so the close button only
        // works once a title has been set.
        toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamSelectionDialog.this.dismiss();
            }
        });
        ((TextView)toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_title_tv)).setText(title);
    }

    @Override
    public void setPresenter(ExamPresenter presenter) {
        this.presenter = presenter;
        // The presenter starts as soon as it is assigned, so the views must already exist when
        // this is called.
        presenter.start();
    }

    @Override
    public void showContent() {
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        examsList.setVisibility(View.VISIBLE);
        ViewUtils.applyStyle(examsList);
    }

    @Override
    public void showNoNetworkState() {
        progressBar.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
        examsList.setVisibility(View.GONE);
        ViewUtils.applyStyle(noNetworkContainer);
    }

    @Override
    public void showProgress(boolean shouldShowShimmer) {
        progressBar.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        examsList.setVisibility(View.GONE);
        ViewUtils.applyStyle(progressBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_release_plan_2, container, false);
        examsList = view.findViewById(com.dornerio.tbapp.R.id.exams);
        toolbar = view.findViewById(com.dornerio.tbapp.R.id.toolbar);
        errorContainer = view.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        noNetworkContainer = view.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        progressBar = view.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        // With no arguments, both the exam id and the exam name fall back to an empty string.
        presenter = new ExamPresenterImpl(getContext(), this, new ExamDataSource(getActivity(), getArguments() != null ? getArguments().getString(examIdKey) : "", getArguments() != null ? getArguments().getString(examNameKey) : ""), new ExamNetworkSource(getActivity()));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the presenter built in onCreateView; if the view was never created, presenter
        // may still be null here.
        presenter.stop();
    }

    @Override
    public void showExams(ArrayList<Category> categories) {
        // Each call builds a new layout manager and adapter, replacing whatever the list showed
        // before.
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(getActivity());
        layoutManager.setOrientation(1);
        examsList.setLayoutManager(layoutManager);
        examsList.setAdapter(new ExamAdapter(categories, examsList));
    }
}
