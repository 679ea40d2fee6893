/*
 * Shows a full-screen, transparent dialog that looks up the word passed in the "clickedWord"
 * argument and displays its definitions. onCreateView wires all the views, then builds a Retrofit
 * client and a DictionaryRepository and hands them to a new DictionaryPresenterImpl, whose
 * constructor calls attach here, which starts the lookup at once. The presenter then calls back
 * through the DictionaryView methods, each of which switches between the progress bar, the
 * definitions content, a not-found panel and an error panel. Text-to-speech reads the word aloud
 * when definitions arrive and when the play button is tapped; onStop releases speech, unregisters
 * the presenter and dismisses the dialog.
 */
package app.bookmark;

import com.dornerio.tbapp.network.ServerAddress;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.ca_module.R;
import com.dornerio.tbapp.ca_module.model.Definition;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

/*
    Dialog that looks up a clicked word and shows its definitions,
    with a button to hear the word spoken
*/
public class DictionaryDialogFragment extends DialogFragment implements DictionaryView {

    /**
     * Read from the arguments in onCreateView; shown as the title, passed to the presenter and
     * spoken by text-to-speech.
     */
    private String clickedWord;
    private Retrofit retrofit;
    /**
     * Set twice during onCreateView: first inside attach while the presenter's constructor runs,
     * then by the assignment of that same constructed object.
     */
    public DictionaryPresenter presenter;
    /**
     * Static, so it is shared by every instance: true once onCreateView finishes, false again in
     * onStop.
     */
    public static boolean isShowing;
    private String publishDate;
    private String noteId;

    /**
     * showError and showWordNotFound each hide the progress bar and leave exactly one of the three
     * panels below visible.
     */
    private ProgressBar progressBar;
    private LinearLayout dictionaryContent;
    private LinearLayout wordNotFound;
    private LinearLayout noInternetError;
    private RelativeLayout dictionaryContainer;
    private ImageView playVoiceButton;
    /**
     * Created in onCreateView and shut down in onStop; the null checks before speak cover calls
     * made before onCreateView.
     */
    private TextToSpeech textToSpeech;
    /**
     * Invoked from onStop, so it fires on every stop of the fragment, not only on an explicit
     * dismiss.
     */
    public DismissListener dismissListener;

    private TextView primaryWord;
    private TextView primaryDefinition;
    private TextView primaryExample;

    private TextView showMoreButton;
    private LinearLayout expandableView;
    private RecyclerView moreDefinitions;


    /**
     * Flipped at the start of expand and collapse rather than when the animation ends, so a second
     * tap during an animation reverses the direction.
     */
    private boolean expanded = false;
    /**
     * Shrinks the view linearly from its current measured height to zero; for example, with
     * initialHeight 300 px, interpolatedTime 0.5 sets the height to 300 - 150 = 150 px.
     */
    private void collapse(final View view) {
        this.expanded = false;
        final int initialHeight = view.getMeasuredHeight();


        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of being given height 0; expand
                // later resets the height before showing it again.
                if(interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight*interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int)(initialHeight / view.getContext().getResources().getDisplayMetrics().density));
        // With the duration just set, 300 px at a density of 2.0 animates over 150 ms, which is
        // 150 dp at 1 dp per ms; a zero-height view gets a 0 ms animation.
        view.startAnimation(a);
    }

    /**
     * Measures the view at the parent's exact width with an unspecified height, giving the full
     * content height even while the view is GONE.
     */
    private void expand(final View view) {
        this.expanded = true;
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();


        // Starting height of view is nearly 0
        view.getLayoutParams().height = 1;
        // Made visible only after its height is forced to 1 px, so it does not appear at full
        // height before the first animation frame.
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {



            // This animation controls the expansion
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // For example, targetHeight 400 px at interpolatedTime 0.25 gives 100 px; the last
                // frame switches to WRAP_CONTENT so the view follows later content changes instead
                // of staying at the measured pixel height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight*interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Speed of expansion is 1dp/ms
        a.setDuration((int)(targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Builds the client the repository uses, with Gson for JSON bodies and the call adapter from
     * LiveDataCallAdapterFactory.
     */
    private Retrofit createRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://services.app.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .build();
    }

    /**
     * Implemented by the host to learn when the dialog has stopped; called from onStop.
     */
    public interface DismissListener {
        void onDismissed();
    }


    /**
     * A null bundle leaves the arguments unset, but onCreateView reads getArguments() without a
     * check, so callers must pass a bundle holding "clickedWord".
     */
    public static DictionaryDialogFragment newInstance(Bundle args) {
        DictionaryDialogFragment _dictionary = new DictionaryDialogFragment();
        if(args != null) {
            _dictionary.setArguments(args);
        }
        return _dictionary;
    }

    /**
     * Appends to the current title, so "run" with subtitle "correr" becomes "run | correr"; a
     * second call would append again.
     */
    @Override
    public void appendSubtitle(String subTitle) {
        String complete = primaryWord.getText().toString() + " | " + subTitle;
        primaryWord.setText(complete);
    }

    /**
     * Intentionally empty: the presenter calls this when the translation is plain letters, digits
     * and spaces, and the title then stays as the bare word.
     */
    @Override
    public void showWordOnly() {

    }

    /**
     * The message is ignored; every error shows the same error panel.
     */
    @Override
    public void showError(String message) {
        progressBar.setVisibility(View.GONE);
        dictionaryContent.setVisibility(View.GONE);
        wordNotFound.setVisibility(View.GONE);
        noInternetError.setVisibility(View.VISIBLE);

    }

    @Override
    public void showWordNotFound() {
        progressBar.setVisibility(View.GONE);
        dictionaryContent.setVisibility(View.GONE);
        wordNotFound.setVisibility(View.VISIBLE);
        noInternetError.setVisibility(View.GONE);
    }

    /**
     * The first definition fills the primary fields and the rest go to the list; with 3
     * definitions, 1 is shown directly and 2 in the expandable list. An empty list only hides the
     * progress bar, though the presenter calls this only with a non-empty list.
     */
    @Override
    public void showDefinitions(ArrayList<Definition> definitions) {
        progressBar.setVisibility(View.GONE);

        // play the voice here
        if(textToSpeech != null)
            textToSpeech.speak(clickedWord, TextToSpeech.QUEUE_FLUSH, null);

        if(definitions.size() > 0) {
            dictionaryContent.setVisibility(View.VISIBLE);

            // Html.fromHtml renders any markup inside the definition text instead of showing the
            // tags.
            primaryDefinition.setText(Html.fromHtml(definitions.get(0).definition));

            // A null or empty example hides the example view rather than showing an empty pair of
            // quotes.
            if(definitions.get(0).example != null && !definitions.get(0).example.equals("")) {
                primaryExample.setText(Html.fromHtml("\"" + definitions.get(0).example + "\""));
            } else {
                primaryExample.setVisibility(View.GONE);
            }

            if(definitions.size() != 1) {
                // Removes the first element from the caller's list itself, so the adapter gets
                // only the remaining definitions.
                definitions.remove(0);
                DefinitionAdapter _adapter = new DefinitionAdapter(getContext(), definitions);
                moreDefinitions.setAdapter(_adapter);
            } else {
                // With a single definition there is nothing to expand, so the toggle is hidden.
                showMoreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs inside the presenter's constructor; notifyStop registers the presenter on the EventBus
     * and either fetches the word or reports a connection error, so every view must already be
     * found when the presenter is created.
     */
    @Override
    public void attach(DictionaryPresenter presenter) {
        this.presenter = presenter;
        presenter.notifyStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // use a theme without the title bar
        setStyle(STYLE_NORMAL,android.R.style.Theme_Black_NoTitleBar);
    }

    /** The system calls this to get the DialogFragment's layout, regardless
     of whether it's being displayed as a dialog or an embedded fragment. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View _view = inflater.inflate(R.layout.dialog_dictionary, container);
        // A transparent window background lets only the layout's own drawing show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        clickedWord = getArguments().getString("clickedWord");
        publishDate = getArguments().getString("publishDate");
        noteId = getArguments().getString("noteId");

        showMoreButton = (TextView) _view.findViewById(R.id.show_more);
        dictionaryContainer = (RelativeLayout) _view.findViewById(R.id.dictionary_container);
        // A tap on the outer container dismisses the dialog, and the resulting onStop releases
        // speech.
        dictionaryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        progressBar = (ProgressBar) _view.findViewById(R.id.progress_bar);
        dictionaryContent = (LinearLayout) _view.findViewById(R.id.dictionary_content);
        // All three result panels start hidden; only the progress bar is left as the layout
        // defines it until the presenter answers.
        dictionaryContent.setVisibility(View.GONE);
        wordNotFound = (LinearLayout) _view.findViewById(R.id.word_not_found);
        wordNotFound.setVisibility(View.GONE);
        noInternetError = (LinearLayout) _view.findViewById(R.id.no_internet_error);
        noInternetError.setVisibility(View.GONE);

        playVoiceButton = (ImageView) _view.findViewById(R.id.word_play_voice);

        primaryWord = (TextView) _view.findViewById(R.id.primary_word);
        primaryDefinition = (TextView) _view.findViewById(R.id.primary_definition);
        primaryExample = (TextView) _view.findViewById(R.id.primary_example);

        primaryWord.setText(clickedWord);

        playVoiceButton = (ImageView) _view.findViewById(R.id.word_play_voice);
        // Initialisation is asynchronous; the language is set to English only when it did not
        // fail.
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
        playVoiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(textToSpeech != null)
                    textToSpeech.speak(clickedWord, TextToSpeech.QUEUE_FLUSH, null);
            }
        });


        expandableView = (LinearLayout) _view.findViewById(R.id.expandable_view);
        expandableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // keep the parent from taking over the scroll gesture
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false lets the view still handle the touch normally after the parent
                // is told not to intercept.
                return false;
            }
        });
        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label always describes the next action: "SHOW LESS" while expanded, "SHOW
                // MORE" while collapsed.
                if(expanded) {
                    collapse(expandableView);
                    showMoreButton.setText("SHOW MORE");
                } else {
                    if(expandableView.getVisibility() == View.GONE) {
                        expandableView.setVisibility(View.VISIBLE);
                    }
                    expand(expandableView);
                    showMoreButton.setText("SHOW LESS");
                }
            }
        });
        moreDefinitions = (RecyclerView) _view.findViewById(R.id.more_definitions);


        LinearLayoutManager _llm = new LinearLayoutManager(getContext());
        _llm.setOrientation(RecyclerView.VERTICAL);
        moreDefinitions.setLayoutManager(_llm);
        // Nested scrolling is turned off so the list does not run its own nested scrolling inside
        // the dialog.
        moreDefinitions.setNestedScrollingEnabled(false);

       getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
       // The window fills the screen from the top with no dimming, so with the transparent
       // background any tap on the outer container reaches its dismiss listener.
       WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
       wmlp.gravity =Gravity.CENTER_HORIZONTAL| Gravity.TOP;
       wmlp.width =WindowManager.LayoutParams.MATCH_PARENT;
       wmlp.height =WindowManager.LayoutParams.MATCH_PARENT;
       wmlp.dimAmount=0.0f;
       getDialog().getWindow().setAttributes(wmlp);

        retrofit = createRetrofit();
        // Must stay the last setup step: this constructor triggers attach and the lookup, and the
        // repository is tied to the view lifecycle owner.
        presenter = new DictionaryPresenterImpl(this, new DictionaryRepository(getContext(), retrofit, getViewLifecycleOwner()), null, clickedWord);

        isShowing = true;

        return _view;
    }

    @Override
    public void onStop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Unregistering from the EventBus stops further lookup events from reaching views that are
        // going away.
        presenter.stop();

        // Any stop, such as the app going to the background, closes the dialog; the state-loss
        // variant allows this after the state has been saved.
        dismissAllowingStateLoss();


        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
        isShowing = false;
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
