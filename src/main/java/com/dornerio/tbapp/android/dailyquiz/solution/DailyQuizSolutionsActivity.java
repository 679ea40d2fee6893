/*
 * Shows the solutions of a finished quiz as a swipeable pager of questions with a status-coloured
 * tab for each one, acting as the view that a presenter drives through the DailyQuizSolutionView
 * callbacks. onCreate reads the quiz, course and start-question values from the intent, resolves
 * the language, wires two activity-scoped view models and builds the presenter, which then feeds
 * languages, titles and questions back through the view callbacks. onQuestionsLoaded builds the
 * pager adapter on its first call and afterwards only refreshes it. The menu, the page-change
 * listener and the bus event handlers all share the fields language, languages, questions and
 * currentPosition. Back navigation may first show a feedback dialog, then route to a follow-on
 * screen, a lesson screen or the previous screen.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import util.NameFormatter;

import com.skydoves.balloon.Balloon;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity;
import com.dornerio.tbapp.android.practise.QuestionPagerAdapter;
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity;
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity;
import com.dornerio.tbapp.base.AppConfig;
import com.dornerio.tbapp.base.EventBusHelper;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.customviews.CustomDurationViewPager;
import com.dornerio.tbapp.customviews.RecyclableTabs;
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras;
import com.dornerio.tbapp.models.commonFeedback.Feedbacks;
import com.dornerio.tbapp.models.events.EventAskAFriend;
import com.dornerio.tbapp.models.events.EventGeneral;
import com.dornerio.tbapp.models.events.EventGsonLikeDislikePostResponse;
import com.dornerio.tbapp.models.events.EventQuestionBookmarked;
import com.dornerio.tbapp.models.events.EventQuestionReported;
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams;
import com.dornerio.tbapp.models.misc.Questions;
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams;
import com.dornerio.tbapp.network.RequestResult;
import com.dornerio.testapp.mobileverification.MobileVerificationDialog;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import app.network2.PracticeProgressTracker;
import app.prefs.AppPrefs;
import app.saved.viewmodel.NorraRioViewModel;
import feedback.CommonFeedbackDialog;
import app.ui.util.DimensionUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.ToastUtils;
import kotlin.Pair;
import deeplink.DeepLinkUtils;

import events.ScreenViewEvent;

import feedback.CommonFeedbackViewModel;

import zoom.TestContentDialogs;

import java.util.ArrayList;
import java.util.Date;

import app.asmtest.QuestionSource;

import language.LanguageBottomSheet;

import de.greenrobot.event.EventBus;

import solutionfeedback.SolutionFeedbackSheet;

/**
 * Serves as the presenter's view, as the click listener for the retry and tooltip buttons, and as
 * the image and question-action listener for QuestionPagerAdapter.
 */
public class DailyQuizSolutionsActivity extends BaseActivity implements DailyQuizSolutionView, View.OnClickListener, QuestionPagerAdapter.ImageClickListener, QuestionPagerAdapter.QuestionActionListener {

    /**
     * Assigned only through setPresenter. Menu creation, onStart, onStop, retry and every language
     * change call it, so it must be set before any of these run.
     */
    private AnalyticsCallbacks presenter;
    RecyclableTabs questionTabs;
    CustomDurationViewPager questionsViewPager;
    TextView toolbarTitle;
    TextView toolbarSubTitle;
    View emptyStateErrorContainer;
    View emptyStateNoNetworkContainer;
    View progressBar;
    private Toolbar toolbar;
    private MenuItem changeLanguageItem;
    private MenuItem analysisItem;
    private QuestionPagerAdapter pagerAdapter;
    private MobileVerificationDialog mobileVerificationDialog;
    /**
     * Built during field initialisation, so the user id is read once, when the activity object is
     * constructed. It is used only to submit reports.
     */
    private PracticeProgressTracker solutionTracker = new PracticeProgressTracker(AppPrefs.getUserId());
    ArrayList<String> languages = new ArrayList<>();
    /**
     * Holds the current content language. loadLanguage fills it in onCreate, falling back to
     * "English". It later changes through onLanguagesLoaded, onChangeLanguageClicked and the Pair
     * event handler.
     */
    String language = "";
    String quizId = "";
    String courseId = "";
    /**
     * Records the page last chosen through the page-change listener. When the adapter is first
     * built after a language change, it picks the opening page. It also filters report events.
     */
    int currentPosition = 0;
    /**
     * updateLanguageForPosition recomputes languageDisabled for each page. While it is true,
     * onChangeLanguageClicked only shows a toast.
     */
    Boolean languageDisabled = false, feedbackShown = false;
    /**
     * Comes from the "currentQuestion" extra, default 0. EventAskAFriend also overwrites it.
     */
    private int startQuestion = 0;
    private Balloon balloon;
    private String targetId = "";
    private String targetName = "";

    ArrayList<Questions.Question> questions = new ArrayList<>();
    /**
     * multiLanguage is true only when the presenter reports more than one language, and it selects
     * the branch taken in updateLanguageForPosition. languageChanged makes the first adapter build
     * open currentPosition instead of startQuestion.
     */
    Boolean multiLanguage = false,
            languageChanged = false;
    private NorraRioViewModel quizViewModel;
    /**
     * Read from the "should_show_feedback" extra. onBackPressed clears it after showing the dialog
     * once, so the next back press goes on.
     */
    private boolean feedbackEligible = false;
    private CommonFeedbackViewModel feedbackViewModel;
    private boolean pending = false;
    /**
     * Starts as true, so the back-press dialog stays off until a Feedbacks result with null data
     * arrives.
     */
    private Boolean feedbackAvailable = true;
    /**
     * The presenter sets this through setFeedbackTitle. It is passed as the inner type to the
     * feedback dialog, to saved question attempts and to test promotion.
     */
    private String feedbackTitle = "";

    /**
     * Installs the toolbar as the action bar with the quiz title and an empty subtitle. Tapping
     * the title block calls onBackPressed, so it goes through the same feedback and routing steps
     * as the back key.
     */
    private void setupToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        View toolbarTextView = DimensionUtils.setToolbarTitles(toolbar,
                getString(com.dornerio.tbapp.resource_module.R.string.quiz), "");
        toolbarTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.findViewById(R.id.toolbar_texts).setVisibility(View.VISIBLE);
    }

    /**
     * Opens the verification dialog only when no mobile number is stored. It is called after each
     * bookmark change.
     */
    private void checkMobileVerification() {
        if (TextUtils.isEmpty(AppPrefs.getMobile())) {
            mobileVerificationDialog = MobileVerificationUtil.Companion.showDialog(this, getLifecycle(), this.getClass().getSimpleName());
        }
    }

    /**
     * Intent readers follow one pattern. Those that check getIntent() for null return null or
     * false in that case; the others assume an intent is present. Absent keys give null, false or
     * the default each method shows.
     */
    private String getCourseId() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra("courseId");
    }

    private String getCourseName() {
        if (getIntent().hasExtra("courseName")) {
            return getIntent().getStringExtra("courseName");
        }
        return null;
    }

    /**
     * observeViewModels must run first, because the fetch result reaches onFeedbackLoaded only
     * through that observer. Until it arrives, feedbackAvailable stays true.
     */
    private void initFeedbackState() {
        requestFeedback();
        feedbackEligible = shouldShowFeedbackExtra();
    }

    /**
     * Looks up existing feedback for this quiz under type "quizzes" in the "tests" collection with
     * an empty inner type. quizId must already be read from the intent.
     */
    private void requestFeedback() {
        FeedbackRequestParams params = new FeedbackRequestParams();
        params.setDocId(quizId);
        params.setType("quizzes");
        params.setCollection("tests");
        params.setInnerType("");
        feedbackViewModel.fetchFeedback(params);
    }

    private String getInstanceFrom() {
        if (getIntent().hasExtra("instanceFrom")) {
            return getIntent().getStringExtra("instanceFrom");
        }
        return "";
    }

    private boolean isFromLesson() {
        if (getIntent() == null) {
            return false;
        }
        if (getIntent().hasExtra("isFromLesson")) {
            return getIntent().getBooleanExtra("isFromLesson", false);
        }
        return false;
    }

    private Boolean isLive() {
        if (getIntent().hasExtra("is_live")) {
            return getIntent().getBooleanExtra("is_live", false);
        }
        return false;
    }

    private String getLessonId() {
        if (getIntent() == null) {
            return null;
        }
        if (getIntent().hasExtra("lesson_id")) {
            return getIntent().getStringExtra("lesson_id");
        }
        return null;
    }

    private String getParentId() {
        if (getIntent() == null) {
            return null;
        }
        if (getIntent().hasExtra("parent_id")) {
            return getIntent().getStringExtra("parent_id");
        }
        return null;
    }

    /**
     * Returns "class" when the extra is absent, but null when there is no intent at all.
     */
    private String getParentType() {
        if (getIntent() == null) {
            return null;
        }
        if (getIntent().hasExtra("parent_type")) {
            return getIntent().getStringExtra("parent_type");
        }
        return "class";
    }

    private String getSectionId() {
        if (getIntent().hasExtra("sectionId")) {
            return getIntent().getStringExtra("sectionId");
        }
        return null;
    }

    private String getSectionName() {
        if (getIntent().hasExtra("sectionName")) {
            return getIntent().getStringExtra("sectionName");
        }
        return null;
    }

    private Boolean shouldShowFeedbackExtra() {
        if (getIntent().hasExtra("should_show_feedback")) {
            return getIntent().getBooleanExtra("should_show_feedback", false);
        }
        return false;
    }

    /**
     * ViewModelProvider(this) scopes both view models to this activity, so they and their LiveData
     * survive configuration changes.
     */
    private void initViewModel() {
        quizViewModel = new ViewModelProvider(this).get(NorraRioViewModel.class);
        feedbackViewModel = new ViewModelProvider(this).get(CommonFeedbackViewModel.class);
    }

    private boolean shouldShowNextActivity() {
        if (getIntent().hasExtra("shouldShowNextActivity")) {
            return getIntent().getBooleanExtra("shouldShowNextActivity", false);
        }
        return false;
    }

    private String getTargetId() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra("targetId");
    }

    private String getTargetName() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra("targetName");
    }

    private String getTempCourseId() {
        if (getIntent().hasExtra("tempCourseId")) {
            return getIntent().getStringExtra("tempCourseId");
        }
        return null;
    }

    private String getQuizId() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra("quizId");
    }

    /**
     * Returns the stored user name passed through NameFormatter. showFeedbackDialog formats the
     * result again for the greeting.
     */
    private String getUserLanguage() {
        return NameFormatter.formatter.formatName(AppPrefs.getName());
    }

    /**
     * Listeners are keyed by event name, and onDestroy removes both together with
     * removeListener(this). Report events go to a static handler.
     */
    private void registerEvents() {
        EventBusHelper.INSTANCE.addListener("bookmark_question_event", this, this::onBookmarkEvent);
        EventBusHelper.INSTANCE.addListener("report_question_event", this, DailyQuizSolutionsActivity::onReportQuestionEvent);
    }

    /**
     * Replaces the "{student}" placeholder in the rating text with the formatted user name; for
     * example, "Rate this, {student}" with the name Asha becomes "Rate this, Asha". The previous
     * screen name is "liveQuizzes" when the is_live extra is true, otherwise "quizzes".
     */
    private void showFeedbackDialog() {
        String userName = NameFormatter.formatter.formatUserName(getUserLanguage());
        String previousScreenName = isLive() ? "liveQuizzes" : "quizzes";
        String description = getString(R.string.rate_quiz_quality);

        description = description.replace("{student}", userName);
        String collection = "tests";
        String rating = "";
        String innerType = feedbackTitle;
        String rawDescription = description;
        String currentScreenName = "Solution & Analysis - Analysis";
        String reference = "";
        boolean hideSolution = false;
        feedbackShown = false;

        // Passes quizId as the document, feedbackTitle as the inner type, empty rating and
        // reference, and hideSolution false.
        CommonFeedbackExtras extras = new CommonFeedbackExtras(quizId, collection, previousScreenName, rating, innerType, rawDescription, currentScreenName, hideSolution, reference);
        CommonFeedbackDialog.Companion.show(this, getSupportFragmentManager(), extras);
    }

    /**
     * LiveData observers bound to this lifecycle deliver only while the activity is at least
     * started, so toasts never fire while it is stopped.
     */
    private void observeViewModels() {
        quizViewModel.getSavedQid().observe(this, this::onQuestionSaved);
        quizViewModel.getRemoveState().observe(this, this::onQuestionRemoved);
        feedbackViewModel.getFeedbackState().observe(this, this::onFeedbackLoaded);
    }

    private boolean isFromLessonSubmission() {

        if (getIntent() == null) {
            return false;
        }

        if (getIntent().hasExtra("is_from_lesson_subm")) {
            return getIntent().getBooleanExtra("is_from_lesson_subm", false);
        }

        return false;
    }

    /**
     * Acts on the page currently shown, not on a position carried by the event. It expects an
     * EventQuestionBookmarked and needs questions loaded for the current pager item. A
     * filter-update event is posted before the save or removal begins.
     */
    private void onBookmarkEvent(Object event) throws Exception {
        EventBus.getDefault().post(new EventGeneral(EventGeneral.Type.UPDATE_FILTERS));

        int position = questionsViewPager.getCurrentItem();
        Questions.Question question = questions.get(position);

        if (((EventQuestionBookmarked) event).bookmarked) {
            quizViewModel.saveQuestionAttempt(question._id, true, language, "Quiz", feedbackTitle, quizId);
        } else {
            quizViewModel.postRemovedQuestionId(question._id);
        }

        checkMobileVerification();
    }

    /**
     * Shows the same fixed toast whatever id is delivered.
     */
    private void onQuestionSaved(String s) {
        ToastUtils.showToast(getBaseContext(), "Question Saved");
    }

    /**
     * Shows a fixed toast regardless of what the RequestResult holds.
     */
    private void onQuestionRemoved(RequestResult requestResult) {
        ToastUtils.showToast(getBaseContext(), "Question Removed");
    }

    /**
     * Only a Feedbacks result changes availability. Null data means no feedback exists yet, which
     * lets onBackPressed show the dialog. Any other result type leaves the previous value.
     */
    private void onFeedbackLoaded(Object result) {
        if (result instanceof Feedbacks) {
            feedbackAvailable = ((Feedbacks) result).data != null;
        }
    }

    /**
     * Forwards the section, course and instance extras from this intent unchanged, so the
     * promotion screen gets the same context this screen was opened with. The type passed is
     * "QUIZ".
     */
    private void startTestPromotion(final String quizId, final String quizName, final String feedbackTitle) {
        TestPromoStartParams startParams =
                new TestPromoStartParams(quizId, -1, true, new Date(), "QUIZ", quizName, feedbackTitle, false, false, false, false, "", false, "");
        TestPromotionActivity.Companion.startWithSection(this, startParams, getSectionId(), getSectionName(), getInstanceFrom(), getCourseName(), getTempCourseId());
    }

    /**
     * Must run before the presenter arguments are built in onCreate, because DailyQuizSolutionArgs
     * captures the language at that moment.
     */
    public void loadLanguage() {
        language = AppConfig.INSTANCE.getLanguageManager().getInstance().getLanguage();
        if (language == null || language.isEmpty())
            language = "English";
    }

    @Override
    public void setPresenter(AnalyticsCallbacks presenter) {
        this.presenter = presenter;
    }

    /**
     * Keeps the current language if the quiz offers it; otherwise it switches to the first offered
     * language and tells the presenter. Only "English" and "Hindi" are checked, so any other
     * current language is kept. For example, language "English" with the list [Hindi, Bengali]
     * becomes "Hindi". A null list only clears multiLanguage and leaves languages unchanged.
     */
    @Override
    public void onLanguagesLoaded(ArrayList<String> languageList) {
        if (languageList == null) {
            multiLanguage = false;
        } else {
            multiLanguage = languageList.size() > 1;
            languages = languageList;
            if (language.equals("English")) {
                if (!languageList.contains("English")) {
                    language = languageList.get(0);
                    presenter.setLanguage(language);
                }
            } else if (language.equals("Hindi")) {
                if (!languageList.contains("Hindi")) {
                    language = languageList.get(0);
                    presenter.setLanguage(language);
                }
            }
        }
    }

    public void showFeedbackSheet() {
        SolutionFeedbackSheet.Companion.show(this, getSupportFragmentManager(), null);
    }

    @Override
    public void setFeedbackTitle(String title) {
        feedbackTitle = title;
    }

    /**
     * Defaults to page 0 when the extra is absent. onQuestionsLoaded uses the value only when
     * building the adapter.
     */
    public void loadCurrentQuestion() {
        if (getIntent() == null) {
            return;
        }
        startQuestion = getIntent().getIntExtra("currentQuestion", 0);
    }

    /**
     * With exactly two languages it toggles: if the current language equals the first entry it
     * takes the second, otherwise the first. So [English, Hindi] with "Hindi" gives "English", and
     * a language missing from the list becomes the first entry. With three or more, a bottom sheet
     * opens, and its choice returns through the Pair event handler. languageChanged is set even
     * when nothing switches.
     */
    @Override
    public void onChangeLanguageClicked() {
        if (languageDisabled) {
            ToastUtils.showToast(getBaseContext(), getString(com.dornerio.tbapp.resource_module.R.string.subject_lang));
        } else {
            languageChanged = true;
            if (languages != null && languages.size() > 1) {
                if (languages.size() == 2) {
                    if (languages.get(0).equals(language)) {
                        language = languages.get(1);
                    } else {
                        language = languages.get(0);
                    }
                    ToastUtils.showToast(getBaseContext(), "Language changed to " + language);
                    presenter.setLanguage(language);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("LanguageInfo", languages);
                    bundle.putString("ScreenName", "DailyQuizSolutionActivity");
                    if (language.length() > 0) {
                        bundle.putString("SelectedLanguage", language);
                    }
                    LanguageBottomSheet.Companion.newInstance(bundle).show(getSupportFragmentManager(), "ChooseLanguage");
                }
            }
        }
    }

    /**
     * Shows the quizzes label as the title and the given text as the subtitle. The back-on-tap
     * listener is set again because setToolbarTitles returns the title view anew.
     */
    @Override
    public void setToolbarTitle(String title) {
        View toolbarTextView = DimensionUtils.setToolbarTitles(toolbar,
                getString(com.dornerio.tbapp.resource_module.R.string.quizzes), title);
        toolbarTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.GONE);
        emptyStateErrorContainer.setVisibility(View.VISIBLE);
        emptyStateNoNetworkContainer.setVisibility(View.GONE);
    }

    /**
     * Sends the report together with the language in use at that moment.
     */
    @Override
    public void submitReport(String id, String message) {
        solutionTracker.submitReport(getBaseContext(), id, message, this.language);
    }

    @Override
    public void openDeepLink(String deepLink) {
        DeepLinkUtils.openDeepLink(this, deepLink);
    }

    public String getFromScreen() {
        if (getIntent() == null) {
            return null;
        }
        return getIntent().getStringExtra("fromScreen");
    }

    /**
     * The menu item exists only after onCreateOptionsMenu, so earlier calls from the presenter do
     * nothing.
     */
    @Override
    public void setLanguageItemVisible(boolean visible) {
        if (changeLanguageItem != null) {
            changeLanguageItem.setVisible(visible);
        }
    }

    @Override
    public void showNoNetwork() {
        progressBar.setVisibility(View.GONE);
        emptyStateErrorContainer.setVisibility(View.GONE);
        emptyStateNoNetworkContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both empty states whether loading starts or stops, so a retry clears an error or
     * no-network screen.
     */
    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        emptyStateErrorContainer.setVisibility(View.GONE);
        emptyStateNoNetworkContainer.setVisibility(View.GONE);
    }

    /**
     * The steps run in order. First, if the screen is eligible and no feedback exists, the press
     * only shows the dialog and clears eligibility. Next, when a follow-on screen is requested, it
     * needs section name, section id and course name; if any is missing it does a plain back,
     * otherwise it finishes and starts SyviRixActivity with a left-slide animation. Finally, a
     * lesson submission opens the lessons screen and also goes back.
     */
    @Override
    public void onBackPressed() {
        if (feedbackEligible && !feedbackAvailable) {
            showFeedbackDialog();
            feedbackEligible = false;
            return;
        }

        if (shouldShowNextActivity()) {
            if (getSectionName() == null || getSectionId() == null || getCourseName() == null) {
                super.onBackPressed();
                return;
            }

            finish();
            SyviRixActivity.Launcher.start(this, "Quiz", quizId, getTempCourseId(), getInstanceFrom(), getSectionName(), getSectionId(), getCourseName(), false, null, null);
            overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_left, com.dornerio.tbapp.resource_module.R.anim.slide_out_right);
            return;
        }

        if (isFromLesson() && isFromLessonSubmission()) {
            LessonsExploreActivity.Companion.start(this, getCourseId(), getLessonId(), false, false);
        }
        super.onBackPressed();
    }

    /**
     * Both empty states use the same retry id, so either one calls presenter.retry. gotItBtn3
     * dismisses the balloon tooltip.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            presenter.retry();
        }
        if (v.getId() == R.id.gotItBtn3) {
            balloon.dismiss();
        }
    }

    /**
     * Views are looked up first because presenter callbacks write to them. Intent values and the
     * language must be read before the presenter arguments capture quizId, courseId and language.
     * The view models must be created and observed before initFeedbackState fetches feedback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_quiz_solutions);

        emptyStateErrorContainer = findViewById(R.id.empty_state_error_container);
        emptyStateNoNetworkContainer = findViewById(R.id.empty_state_no_network_container);
        progressBar = findViewById(R.id.progress_bar);
        questionTabs = findViewById(R.id.question_tabs);
        questionsViewPager = findViewById(R.id.questions_view_pager);
        toolbarTitle = findViewById(R.id.toolbar_title_tv);
        toolbarSubTitle = findViewById(R.id.toolbar_sub_title);


        quizId = getQuizId();
        courseId = getCourseId();

        loadCurrentQuestion();
        loadLanguage();
        initViewModel();
        observeViewModels();
        targetId = getTargetId();
        targetName = getTargetName();
        emptyStateErrorContainer.findViewById(R.id.retry).setOnClickListener(this);
        emptyStateNoNetworkContainer.findViewById(R.id.retry).setOnClickListener(this);
        // The new presenter object is not kept here; the presenter field is filled only through
        // setPresenter.
        new DailyQuizSolutionPresenter(this, new DailyQuizSolutionArgs(this, quizId, courseId, language, getLessonId(), getParentId(), getParentType()));


        // Each tab shows its page title over a circle chosen by question status. Correct, partial
        // and wrong use fixed drawables, while skipped and any other status use drawables from the
        // theme. Only the default case switches the text colour to the theme's secondary colour;
        // all others stay white.
        questionTabs.setCustomLayout(new RecyclableTabs.TabLayoutCustomizer() {
            @Override
            public boolean customizeTab(View tabView, int position) {
                int tabTextColor = Color.WHITE;
                Drawable drawable = null;

                TextView tabIcon = tabView.findViewById(R.id.textTabs);
                tabIcon.setText(pagerAdapter.getPageTitle(position));

                switch (pagerAdapter.getQuestionStatus(position)) {
                    case CORRECT:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.drawable.circle_correct_drawable);
                        break;
                    case PARTIAL:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.drawable.circle_partial_drawable);
                        break;
                    case WRONG:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.drawable.circle_wrong_drawable);
                        break;
                    case SKIPPED:
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, ThemeUtils.getThemeResourceId(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.attr.circle_skip_drawable));
                        break;
                    default:
                        tabTextColor = ThemeUtils.getThemeColor(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.attr.color_textSecondary);
                        drawable = ContextCompat.getDrawable(DailyQuizSolutionsActivity.this, ThemeUtils.getThemeResourceId(DailyQuizSolutionsActivity.this, com.dornerio.tbapp.resource_module.R.attr.circle_unseen_drawable));
                        break;
                }
                tabIcon.setBackground(drawable);
                tabIcon.setTextColor(tabTextColor);
                return true;
            }

            @Override
            public int getLayoutId() {
                return R.layout.tabs_custom_layout;
            }
        });
        setupToolbar();
        registerEvents();
        initFeedbackState();
    }

    /**
     * The language item is kept so updateLanguageForPosition and setLanguageItemVisible can change
     * it. The analysis item is hidden when the screen was opened from a lesson. The presenter is
     * told only after the items exist.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.dornerio.tbapp.ui.R.menu.view_quiz, menu);
        changeLanguageItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_change_language);
        changeLanguageItem.setIcon(com.dornerio.tbapp.resource_module.R.drawable.ic_universal_lang);
        if (isFromLesson()) {
            analysisItem = menu.findItem(com.dornerio.tbapp.ui.R.id.action_analysis);
            analysisItem.setVisible(false);
        }
        presenter.onMenuCreated();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Removes the bus-helper listeners and releases the adapter if one was built. EventBus itself
     * is unregistered in onStop.
     */
    @Override
    protected void onDestroy() {
        EventBusHelper.INSTANCE.removeListener(this);
        if (null != pagerAdapter) {
            pagerAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * Reacts only when the event refers to the page last selected through the listener. The source
     * tag is "course-quiz-solution" when the screen was opened from a lesson or has a non-empty
     * courseId, and "quiz-solution" otherwise.
     */
    public void onEventMainThread(EventQuestionReported event) {
        if (currentPosition == event.position) {
            if (isFromLesson() || !TextUtils.isEmpty(courseId)) {
                pagerAdapter.reportQuestion(event.position, quizId, "course-quiz-solution");
            } else {
                pagerAdapter.reportQuestion(event.position, quizId, "quiz-solution");
            }
        }
    }

    /**
     * A non-negative optionID selects a row of the option table parsed from the current language's
     * options column and takes element 1 of that row; for example, optionID 2 zooms row 2, element
     * 1. A negative id zooms the question HTML instead, prefixed by comprehension text when there
     * is any. The dialog is shown through runOnUiThread, so the fragment transaction happens on
     * the main thread whichever thread calls.
     */
    @Override
    public void onImageClicked(int optionID) {
        int currentViewPagerItem = questionsViewPager.getCurrentItem();
        Questions.Question question = questions.get(currentViewPagerItem);
        String value = "";
        if (optionID >= 0) {
            value = Questions.stringToArray(question.getOptionsColumn(language))[optionID][1];
        } else {
            String text = question.getComprehension(language) != null && !(question.getComprehension(language).isEmpty()) ? question.getComprehension(language) : "";
            value = text + question.getHTMLValue(language);
        }
        final String html = value;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TestContentDialogs.Companion.newInstance(html, false).show(getSupportFragmentManager(), "ZoomTestContentDialogFragment");
            }
        });
    }

    /**
     * Language and analysis items are only forwarded to the presenter. Every item still goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == com.dornerio.tbapp.ui.R.id.action_change_language) {
            presenter.onLanguageMenuClicked();
        } else if (id == com.dornerio.tbapp.ui.R.id.action_analysis) {
            presenter.onAnalysisClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Registration with EventBus is paired with onStop, so the onEventMainThread handlers run
     * only between onStart and onStop. presenter.start and presenter.stop are paired the same way.
     */
    @Override
    protected void onStart() {
        // The screen-view name is "Quiz Solutions - Course" only when the fromScreen extra is
        // "Live Courses".
        super.onStart();
        if (getFromScreen() != null && getFromScreen().equals("Live Courses"))
            Analytics.logEvent(new ScreenViewEvent("Quiz Solutions - Course"), this);
        else
            Analytics.logEvent(new ScreenViewEvent("Quiz Solutions"), this);

        EventBus.getDefault().register(this);
        presenter.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        presenter.stop();
    }

    /**
     * The first call builds the adapter with an empty list, then sets its languages and questions.
     * Later calls replace this.questions and refresh the adapter language, but they pass neither
     * the new languages nor the new question list to the adapter. On the first build, a non-zero
     * startQuestion is opened unless the language has changed; otherwise currentPosition is used.
     * For example, currentQuestion 4 opens page 4, but after a language toggle page
     * currentPosition opens.
     */
    @Override
    public void onQuestionsLoaded(ArrayList<String> languages, ArrayList<Questions.Question> questions) {
        this.questions = questions;

        if (pagerAdapter != null) {
            pagerAdapter.setLanguage(language);
            pagerAdapter.notifyDataSetChanged();
        } else {
            pagerAdapter = new QuestionPagerAdapter(this, new ArrayList<>(), "", "", true, QuestionSource.DAILY_QUIZ, this, this, language, null);
            pagerAdapter.setSolutionMode(false);
            pagerAdapter.setLanguage(language);
            questionsViewPager.setAdapter(pagerAdapter);
            questionTabs.setViewPager(questionsViewPager);
            pagerAdapter.setLanguages(languages);
            pagerAdapter.setQuestions(questions);

            if (startQuestion != 0 && !languageChanged) {
                questionsViewPager.setCurrentItem(startQuestion);
                updateLanguageForPosition(startQuestion);
            } else {
                questionsViewPager.setCurrentItem(currentPosition);
                updateLanguageForPosition(currentPosition);
            }
            pagerAdapter.notifyDataSetChanged();
        }
        // A new listener is added on every call, so after several loads that many listeners each
        // update currentPosition and the language state on a page change.
        questionsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateLanguageForPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onTestPromotionRequested(String quizName, String quizId) {
        if (!TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(targetName)){
            startTestPromotion(quizId, quizName, feedbackTitle);
        } else if (getFromScreen() != null && getFromScreen().equals("Live Courses")) {
            startTestPromotion(quizId, quizName, feedbackTitle);
        } else {
            startTestPromotion(quizId, quizName, feedbackTitle);
        }

        // The screen finishes right after the promotion starts, with a right-to-left slide.
        finish();
        overridePendingTransition(com.dornerio.tbapp.resource_module.R.anim.slide_in_right, com.dornerio.tbapp.resource_module.R.anim.slide_out_left);
    }

    /**
     * Decides for each page whether switching language is allowed. The icon is dimmed to alpha 130
     * when it is not and restored to 255 when it is. A single-language quiz rebuilds languages
     * from the page's English and Hindi text, so switching needs both to be non-empty; for
     * example, English text with no Hindi gives [English] and disables switching. A multi-language
     * quiz allows switching unless the page has a subjectLang. Nothing changes until the menu item
     * exists.
     */
    public void updateLanguageForPosition(int position) {
        if (changeLanguageItem != null) {
            if (!multiLanguage) {
                if (pagerAdapter != null) {
                    // Overwrites the shared list that onChangeLanguageClicked toggles over, so the
                    // toggle follows the languages of the current page.
                    languages = new ArrayList<>();
                    Questions.Question question = questions.get(position);
                    if (question.en != null && question.en.value != null && question.en.value.length() > 0) {
                        languages.add("English");
                    }

                    if (question.hn != null && question.hn.value != null && question.hn.value.length() > 0) {
                        languages.add("Hindi");
                    }

                    if (languages.size() > 1) {
                        languageDisabled = false;
                        changeLanguageItem.getIcon().setAlpha(255);
                    } else {
                        languageDisabled = true;
                        changeLanguageItem.getIcon().setAlpha(130);
                    }
                }
            } else {
                if (languages != null && languages.size() > 1) {
                    Questions.Question question = null;
                    if (questions != null) {
                        question = questions.get(position);
                        if (question.subjectLang != null && question.subjectLang.length() > 0) {
                            languageDisabled = true;
                            changeLanguageItem.getIcon().setAlpha(130);
                            return;
                        }
                    }
                    languageDisabled = false;
                    changeLanguageItem.getIcon().setAlpha(255);
                } else {
                    languageDisabled = true;
                    changeLanguageItem.getIcon().setAlpha(130);
                }
            }
        }
    }


    /**
     * Stores the position in startQuestion and lets the adapter handle the ask-a-friend action for
     * that page in the pager.
     */
    public void onEventMainThread(EventAskAFriend event) {
        startQuestion = event.position;
        pagerAdapter.notifyAskAFriend(event.position, questionsViewPager);
    }

    /**
     * The state string is parsed as an int. Only the stored page view matching the current item is
     * changed: 1 runs the like script, -1 the dislike script, and any other value resets to
     * inactive. The WebView call is posted so it runs after pending work on that view, while the
     * adapter's like state is updated straight away.
     */
    public void onEventMainThread(EventGsonLikeDislikePostResponse event) {
        int state = Integer.parseInt(event.state);
        int position = questionsViewPager.getCurrentItem();
        for (Integer i : pagerAdapter.getPageViews().keySet()) {
            View v = pagerAdapter.getPageViews().get(i);
            if (i == position) {
                final WebView solutionsView = v.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
                final int finalState = state;
                solutionsView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalState == 1) {
                            solutionsView.loadUrl("javascript:showLikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Liked this Solution");
                        } else if (finalState == -1) {
                            solutionsView.loadUrl("javascript:showDislikeOnSolution()");
                            ToastUtils.showToast(getBaseContext(), "Disliked this Solution");
                        } else {
                            solutionsView.loadUrl("javascript:showInactiveLikeDislikeOnSolution()");
                        }

                    }
                });

                pagerAdapter.updateLikeState(questionsViewPager, i, state);
            }
        }
    }

    /**
     * The language chosen in the bottom sheet arrives as a Pair whose first element is the
     * language name. Any Pair of strings posted on the bus while the activity is started reaches
     * this method.
     */
    public void onEventMainThread(Pair<String, String> event) {
        language = event.getFirst();
        ToastUtils.showToast(getBaseContext(), "Language changed to " + language);
        presenter.setLanguage(language);
    }

    private static void onReportQuestionEvent(Object event) throws Exception {
        // No action is taken for this event here.
    }

}
