/*
 * Each page is a WebView loaded with HTML that pageHtml builds from the current questions,
 * language and mode. instantiateItem records each page in pageViews by position, destroyItem drops
 * it, and release empties the map. getItemPosition returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page. The setters do not notify on their own, so the caller must call
 * notifyDataSetChanged after a change for the pages to show it.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.asmtest.QuestionSource;
import app.network2.ReportQuestionApi;
import app.network2.ResponseCallback;
import app.ui.util.ToastUtils;

/**
 * One page per question: its comprehension, its text and, when solutions are shown, its solution,
 * in the chosen language. Pages are kept by position while they are attached.
 */
public class QuestionPagerAdapter extends PagerAdapter {

    /** Told of a tap on an image: the option's index, or a negative value for the question body. */
    public interface ImageClickListener {
        void onImageClicked(int optionID);
    }

    /** What a page asks its screen to do. */
    public interface QuestionActionListener {
        void submitReport(String id, String message);

        void openDeepLink(String deepLink);
    }

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference and swapped by setQuestions, so getCount follows the current list.
     */
    private ArrayList<Questions.Question> questions;
    private final String testId;
    private final String sectionId;
    private final boolean showSolution;
    private final QuestionSource source;
    private final ImageClickListener imageClickListener;
    private final QuestionActionListener actionListener;
    /**
     * Read when a page is built. "Hindi" selects the other solution variant.
     */
    private String language;
    private final String courseId;
    private ArrayList<String> languages = new ArrayList<>();
    private boolean solutionMode = false;
    /**
     * Each page currently attached, keyed by position.
     */
    private final HashMap<Integer, View> pageViews = new HashMap<>();
    private final HashMap<Integer, Integer> likeStates = new HashMap<>();

    public QuestionPagerAdapter(Context context, ArrayList<Questions.Question> questions, String testId, String sectionId,
                                boolean showSolution, QuestionSource source, ImageClickListener imageClickListener,
                                QuestionActionListener actionListener, String language, String courseId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questions = questions;
        this.testId = testId;
        this.sectionId = sectionId;
        this.showSolution = showSolution;
        this.source = source;
        this.imageClickListener = imageClickListener;
        this.actionListener = actionListener;
        this.language = language;
        this.courseId = courseId;
    }

    /** In solution mode a page shows the solution alone, without the question. */
    public void setSolutionMode(boolean solutionMode) {
        this.solutionMode = solutionMode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguages(ArrayList<String> languages) {
        this.languages = languages;
    }

    public void setQuestions(ArrayList<Questions.Question> questions) {
        this.questions = questions;
    }

    public HashMap<Integer, View> getPageViews() {
        return pageViews;
    }

    /**
     * Throws for a position outside the list.
     */
    public Questions.QuestionState getQuestionStatus(int position) {
        return questions.get(position).getQuestionState();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from one, so position 0 is titled "1".
        return "" + (position + 1);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed, so a data-set change recreates them all and mode or
        // language changes take effect.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(com.dornerio.tbapp.test.R.layout.pager_question, container, false);
        WebView webView = view.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
        // The HTML is built at instantiation, so each page reflects the mode and language in force
        // when it is created.
        webView.loadDataWithBaseURL(null, pageHtml(questions.get(position)), "text/html", "UTF-8", null);
        container.addView(view);
        pageViews.put(position, view);
        return view;
    }

    private String pageHtml(Questions.Question question) {
        StringBuilder html = new StringBuilder();
        // In solution mode the comprehension and question text are skipped, and null parts are
        // left out.
        if (!solutionMode) {
            String comprehension = question.getComprehension(language);
            if (comprehension != null) html.append(comprehension);
            String body = question.getHTMLValue(language);
            if (body != null) html.append(body);
        }
        // The solution appears when either flag is set. With showSolution false and solutionMode
        // true, a page shows only the solution; with both false, it shows only the question.
        if (showSolution || solutionMode) {
            // Any language other than "Hindi", null included, passes true.
            String solution = question.getSolution(!"Hindi".equals(language));
            if (solution != null) html.append(solution);
        }
        return html.toString();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's WebView is destroyed along with its view, and the position leaves pageViews.
        container.removeView((View) object);
        WebView webView = ((View) object).findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
        if (webView != null) webView.destroy();
        pageViews.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Reports the question at position from the given test, under the given module type. */
    public void reportQuestion(int position, String testId, String moduleType) {
        // The report uses the fixed reason "other" and an empty message, and it sends the testId
        // argument rather than the field. Only a success shows a toast.
        Questions.Question question = questions.get(position);
        new ReportQuestionApi().reportQuestion(context, question._id, language,
                new ArrayList<>(Collections.singletonList("other")), "", new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showToast(context, "Question Reported");
                    }
                }, testId, moduleType);
    }

    /** Shares the question's text at position through the chooser. */
    public void notifyAskAFriend(int position, ViewPager viewPager) {
        Questions.Question question = questions.get(position);
        String body = question.getHTMLValue(language);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // fromHtml strips the markup so plain text is shared. A null question text shares an empty
        // string.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body == null ? "" : body).toString());
        // The chooser has no title and starts from the pager's context.
        viewPager.getContext().startActivity(Intent.createChooser(intent, null));
    }

    /** Keeps the like state of the page at position (1 liked, -1 disliked). */
    public void updateLikeState(ViewPager viewPager, int position, int state) {
        // The state is stored per position and replaces any earlier value.
        likeStates.put(position, state);
    }

    /** Stops the attached pages' web views and forgets them. */
    public void release() {
        // Each attached page's WebView is destroyed, but the views stay in their container.
        // Afterwards pageViews is empty.
        for (View view : pageViews.values()) {
            WebView webView = view.findViewById(com.dornerio.tbapp.test.R.id.complete_webview);
            if (webView != null) webView.destroy();
        }
        pageViews.clear();
    }
}
