/*
 * Shows a module's notes in a RecyclerView, lets the user add and delete text and image notes, and
 * exports them to a PDF. Arguments are read into NotesParams and the id fields, and the view
 * models deliver notes and results through LiveData observers. EventBus events from the list
 * arrive through the onEventMainThread methods while the fragment is started. viewModel.notes is
 * the working list of Note and AddNotesItem entries: every edit copies it, changes and renumbers
 * the copy, then passes it to submitNotes, which stores it back and gives the adapter its own copy
 * with the download entry added. Changes go to the view model with an offline flag, and an upload
 * worker is queued when the view model reports updated notes.
 */
package notes

import adapter.ItemSpacingDecoration
import adapter.NotesAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.PostModuleNotesWorker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesClickedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotesEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.NotesChangedEvent
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import app.ui.util.CommonUtils
import app.coursevideo.CourseVideoViewModel
import app.coursevideo.CourseVideoViewModelFactory
import databinding.VideoNotesFragmentBinding
import de.greenrobot.event.EventBus
import app.events.Event2
import app.ui.ext.toRefreshable
import shared.CourseVideoSharedViewModel
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.WorkScheduler
import app.ui.util.hideKeyboard
import app.viewmodelfactory.ViewModelProviderFactory
import app.basecourse.ui.VideoNotesViewModel
import java.util.concurrent.Executors

class NotesFragment : BaseFragment() {

    companion object Factory {
        /**
         * Arguments are expected to carry moduleId, courseId, is_from_masterclass, parent_id,
         * parent_type and lesson_id; readArguments reads whichever of these keys are present.
         */
        fun newInstance(bundle: Bundle): NotesFragment {
            return NotesFragment().apply {
                arguments = bundle
            }
        }
    }

    private lateinit var binding: VideoNotesFragmentBinding

    private var isDataLoaded = false
    /**
     * Written on the PDF executor thread in generatePdf's finally block and read on the main
     * thread, so it is volatile to make the reset visible across threads.
     */
    @Volatile
    private var isDownloading = false

    private var isFromNonCourse = false

    private var bottomMarginApplied = false
    private var isPaused = true

    private lateinit var adapter: NotesAdapter
    private lateinit var itemDecorator: ItemSpacingDecoration

    lateinit var viewModel: VideoNotesViewModel
    lateinit var courseVideoViewModel: CourseVideoViewModel
    lateinit var courseVideoSharedViewModel: CourseVideoSharedViewModel

    /**
     * The download entry is one shared instance, so submitNotes can use contains to find it in a
     * list.
     */
    private val notesList = mutableListOf<Note>()
    private var parentId: String = ""
    private var parentType: String = ""
    private var lessonId: String = ""
    private val downloadNotesItem = DownloadNotes("Download Notes")

    /**
     * Builds a one-off WorkManager request whose input data carries the module, product, parent
     * and lesson ids plus the non-course flag. It is tagged with the worker class and enqueued as
     * non-unique work, so repeated calls queue separate uploads. Nothing is queued when the
     * fragment has no context.
     */
    private fun enqueueNotesUpload() {
        val uploadWorkRequestBuilder = OneTimeWorkRequest.Builder(PostModuleNotesWorker::class.java)
        val data = Data.Builder()
        data.putString("moduleId", NotesParams.moduleId)
        data.putString("productId", NotesParams.productId)
        data.putString("parentId", parentId)
        data.putBoolean("isFromNonCourse", isFromNonCourse)
        data.putString("parentType", parentType)
        data.putString("lessonId", lessonId)
        uploadWorkRequestBuilder.setInputData(data.build())
        val workerType = WorkScheduler.WorkerType.POST_MODULE_NOTES
        uploadWorkRequestBuilder.addTag(workerType.workerClass)
        context?.let {
            val uploadWorkRequest: OneTimeWorkRequest = uploadWorkRequestBuilder.build()
            WorkScheduler.enqueueWork(
                uploadWorkRequest,
                it, workerType.name,
                isUnique = false,
                existingWorkPolicy = null
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("ONATTACH", "yes")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.video_notes_fragment, container, false)
        // Retaining the instance keeps fields such as notesList and the ids across configuration
        // changes, while the view and binding are still rebuilt.
        retainInstance = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits delivery of the
        // onEventMainThread handlers to the started state; greenrobot EventBus calls those
        // handlers on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        isPaused = false
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replaces the entry at index note.noteId with the edited payload, so noteId must still match
     * the note's position in viewModel.notes. The view model is then asked to post a screenshot
     * for that note.
     */
    private fun onNoteEdited(noteEvent: Event2<Any>) {
        val note = noteEvent.getPayload() as Note?
        if (note != null) {
            val notes = viewModel.notes.toMutableList()
            notes[note.noteId] = note
            submitNotes(notes)

            viewModel.postScreenshot(note, NotesParams.moduleId)
        }
    }

    private fun onBottomSpaceChanged(pollLessSize: Int) {
        applyBottomMargin(pollLessSize)
    }

    private fun onRequestResult(result: RequestResult<Any>?) {
        handleResult(result)
    }

    private fun onSaveResult(result: RequestResult<Any>?) {
        handleSaveResult(result)
    }

    private fun onMessage(message: Any) {
        handleNoteOrMessage(message)
    }

    /**
     * Queues an upload only when the payload is true; a null or false payload does nothing.
     */
    private fun onUploadRequested(isUpdated: Event2<Any>) {
        val shouldUpload = isUpdated.getPayload() as Boolean?
        shouldUpload?.let {
            if (it) {
                enqueueNotesUpload()
            }
        }
    }

    /**
     * Loading and null results are ignored, so the current list or empty state stays on screen
     * until a Success or Error arrives.
     */
    private fun handleResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError()
            else -> {}
        }
    }

    private fun handleError() {
        // When a network is available the error is treated as having no notes; otherwise the
        // offline notes for the module are loaded.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
        } else {
            viewModel.loadOfflineNotes(NotesParams.moduleId)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The data is cast to a mutable list of any type because the list mixes Note entries with
        // AddNotesItem entries.
        val notes = result.data as MutableList<Any>

        if (notes.isNullOrEmpty()) {
            showEmptyState()
        } else {
            binding.notesRecyclerView.visibility = View.VISIBLE
            binding.emptyState.root.visibility = View.GONE
            submitNotes(notes)
        }
    }

    /**
     * A Note from imageResult is added to the list. Any other value is shown as a String message,
     * but only while the fragment is resumed.
     */
    private fun handleNoteOrMessage(message: Any) {
        if (message is Note) {
            addNote(message)
        } else if (isResumed) {
            CommonUtils.showMessage(requireContext(), message as String)
        }
    }

    private fun handleSaveResult(result: RequestResult<Any>?) {
        if (result is RequestResult.Success<*>) {
            onSaveSucceeded(result)
        }
    }

    private fun onSaveSucceeded(result: RequestResult.Success<*>) {
    }

    /**
     * Wires the empty-state add button before showing it, because only that button can start the
     * first note.
     */
    private fun showEmptyState() {
        setAddClickListener()
        activity?.let {
            hideKeyboard(it)
        }
        binding.notesRecyclerView.visibility = View.GONE
        binding.emptyState.root.visibility = View.VISIBLE
    }

    /**
     * viewModel.notes keeps the list without the download entry, while the adapter gets a copy
     * with it appended. For example, [Note(text "hi"), Add] is shown as [Note, Add, Download]. A
     * list holding only the "new_note_$" placeholder gets no download entry. An image note has
     * empty text, so it counts as written.
     */
    private fun submitNotes(notes: MutableList<Any>) {
        viewModel.notes = notes
        val object_notes = notes.toMutableList()
        if (notes.isNotEmpty()) {
            showNotesList()
            // The download entry is appended once at least one written note exists
            if (object_notes.contains(downloadNotesItem)) {
            } else {
                for (i in object_notes.indices) {
                    if (object_notes[i] is Note) {
                        if ((object_notes[i] as Note).text != "new_note_$") {
                            object_notes.add(downloadNotesItem)
                            break
                        }
                    }
                }
            }
        }
        // The adapter always receives a new list object, so its diffing sees a fresh submission
        // even if the contents are unchanged.
        adapter.submitList(object_notes)
    }

    /**
     * Sets each Note's noteId to its index in the whole list, AddNotesItem slots included, so
     * noteId can be used directly as a list index by removeAt and by the edit replacement.
     */
    private fun renumberNotes(notes: MutableList<Any>) {
        for ((index, note) in notes.withIndex()) {
            if (note is Note) {
                note.noteId = index
            }
        }
    }

    /**
     * The order matters: arguments must set NotesParams.moduleId before the adapter is built with
     * it, view models must exist before observers attach, and notes load last so their result
     * reaches a registered observer.
     */
    private fun init() {
        readArguments()
        initRV()
        initAdapter()
        initViewModel()
        initViewModelObservers()
        loadNotes()
    }

    private fun initAdapter() {
        adapter = NotesAdapter(context = requireContext(), activity = requireActivity(), moduleId = NotesParams.moduleId)
        itemDecorator = ItemSpacingDecoration(context = requireContext(),isLandScape())
        binding.notesRecyclerView.adapter = adapter
        binding.notesRecyclerView.addItemDecoration(itemDecorator)
    }

    private fun initRV() {
        // Turning off change animations makes updated rows redraw in place instead of
        // cross-fading.
        binding.notesRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        (binding.notesRecyclerView.itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
    }

    private fun initViewModel() {
        val activity = requireActivity()

        // The shared view model is scoped to the activity, while the notes and course video view
        // models are scoped to this fragment.
        courseVideoSharedViewModel = ViewModelProvider(activity).get(CourseVideoSharedViewModel::class.java)

        viewModel = ViewModelProvider(
            this,
            ViewModelProviderFactory(VideoNotesViewModel::class) { VideoNotesViewModel(requireContext()) }
        ).get(VideoNotesViewModel::class.java)
        courseVideoViewModel = ViewModelProvider(
            this,
            CourseVideoViewModelFactory(resources)
        ).get(CourseVideoViewModel::class.java)
        // A null isPrinoVex counts as false, so notes are fetched from the server when online.
        isDataLoaded = courseVideoSharedViewModel.isPrinoVex ?: false
    }

    private fun initViewModelObservers() {
        courseVideoViewModel.noteEvent.toRefreshable().observe(viewLifecycleOwner) { noteEvent: Event2<Any> ->
            onNoteEdited(noteEvent)
        }

        // The Int is force-unwrapped, so a null optionCount value throws here.
        courseVideoSharedViewModel.optionCount.toRefreshable().observe(viewLifecycleOwner) { pollLessSize: Int? ->
            onBottomSpaceChanged(pollLessSize!!)
        }

        viewModel.notesResult.observe(viewLifecycleOwner) { result: RequestResult<Any>? ->
            onRequestResult(result)
        }

        viewModel.uploadResult.observe(viewLifecycleOwner) { result: RequestResult<Any>? ->
            onSaveResult(result)
        }

        viewModel.imageResult.observe(viewLifecycleOwner) { message: Any? ->
            onMessage(message!!)
        }

        viewModel.noteUpdated.observe(viewLifecycleOwner) { isUpdated: Event2<Any> ->
            onUploadRequested(isUpdated)
        }
    }


    /**
     * Example: with [ImageNote0, Add], a text note with noteId 0 satisfies 0 < 1 and is inserted
     * at index 1, giving [ImageNote0, Text, Add]; renumbering then sets Text.noteId to 1. A text
     * note whose noteId is at or past the last index replaces a trailing AddNotesItem, or else is
     * appended.
     */
    private fun addNote(note: Note) {
        val notes = viewModel.notes.toMutableList()

        when {
            notes.size == 0 -> {
                notes.add(note)
                if (note.type == "image") notes.add(AddNotesItem())
            }
            note.type == "text" -> {
                when {
                    note.noteId < notes.size - 1 -> notes.add(note.noteId + 1, note)
                    notes.last() is AddNotesItem -> notes[notes.size - 1] = note
                    else -> notes.add(note)
                }
            }
            // An image note is always followed by an AddNotesItem. If the last entry is not a
            // Note, it is the existing add slot, which the image takes over before a new slot is
            // appended.
            note.type == "image" -> {
                if (notes.last() is Note) {
                    notes.add(note)
                    notes.add(AddNotesItem())
                } else {
                    notes[notes.size - 1] = note
                    notes.add(AddNotesItem())
                }
            }
        }

        renumberNotes(notes)

        submitNotes(notes)

        // noteId has already been renumbered at this point, so the scroll targets the row just
        // below the new note.
        binding.notesRecyclerView.smoothScrollToPosition(note.noteId + 1)

        courseVideoSharedViewModel.startPollDialog()
        // The last argument tells the view model to treat the change as offline when no network is
        // available.
        viewModel.addNote(NotesParams.moduleId, note, !NetworkUtils.isNetworkAvailable(requireContext()))
    }

    /**
     * A zero count removes the margin only if one was set earlier. A non-zero count sets the
     * bottom margin to the count minus 90dp in pixels and scrolls the list up by 90dp; for
     * example, a count of 400 on a device where 90dp is 270px gives a margin of 130.
     */
    private fun applyBottomMargin(optionCount: Int) {
        if (optionCount == 0) {
            if (bottomMarginApplied) {
                val params = binding.notesRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                bottomMarginApplied = false
            }
        } else {
            val params = binding.notesRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = optionCount - DimensionUtils.dpToPx(90)
            binding.notesRecyclerView.smoothScrollBy(0, DimensionUtils.dpToPx(90))
            bottomMarginApplied = true
        }
        binding.notesRecyclerView.requestLayout()
    }

    fun startDownload() {
        startPdfDownload()
    }

    private var pdfFileName = ""

    /**
     * A4 page size in points (595 x 842) is passed to the builder, and generatePdf receives the
     * same width and margin for its own layout math.
     */
    private fun startPdfDownload() {
        val pdfBuilder = PdfBuilder(resources, pageWidth = 595, pageHeight = 842, textMargin = 30, logoMargin = 40)
        val courseDetails = courseVideoSharedViewModel.getCourseModule()
        pdfFileName = "${courseDetails?.entity?.name}_notes.pdf"

        // A new single-thread executor is created on each call. shutdown runs right after execute,
        // which still lets the submitted task finish but stops the executor from taking more work.
        val executorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        // The check and set both run on the main thread, and the flag is cleared only in
        // generatePdf's finally block, so a second tap during generation shows the "already"
        // toast.
        if (!isDownloading) {
            isDownloading = true
            showToast("Downloading Notes")
            executorService.execute { generatePdf(pdfBuilder, textMargin = 30, fragment = this, assumePageWidth = 595) }
        } else {
            showToast("Already Downloading...")
        }
        executorService.shutdown()
    }

    /**
     * Runs on the executor thread. It draws the header (logo, class titles, module name,
     * instructors with photo and optional bio), a divider and heading, then each note in
     * viewModel.notes order, and finally saves the file only if the fragment still has a context.
     */
    private fun generatePdf(pdfBuilder: PdfBuilder, textMargin: Int, fragment: NotesFragment, assumePageWidth: Int) {
        try {
            pdfBuilder.startPage()
            pdfBuilder.drawLogo(com.dornerio.tbapp.resource_module.R.drawable.ic_splash_testbook_logo, textMargin, startY = 40f, imageWidth = 110, imageHeight = 25)
            courseVideoSharedViewModel.getCourseModule()?.basicClassInfo?.titles?.let { titles ->
                pdfBuilder.drawText(text = titles, offsetX = 0f, offsetY = 60f, color = Color.GRAY, shadow = false)
            }
            courseVideoSharedViewModel.getCourseModule()?.entity?.name?.let { name ->
                pdfBuilder.drawText(text = name, offsetX = 0f, offsetY = 20f, color = Color.BLACK, shadow = false)
            }
            courseVideoSharedViewModel.getCourseModule()?.entity?.instructors?.forEach { ins ->
                val bmpProfile = pdfBuilder.loadImage(ins.photo)
                pdfBuilder.drawBitmap(bmpProfile, offsetX = 0f, offsetY = 60f, desiredWidth = 50, desiredHeight = 50, isTint = false, background = false)
                pdfBuilder.drawText(text = ins.name.toString(), offsetX = 70f, offsetY = 20f, color = Color.BLACK, shadow = false)
                if (ins.shortBio != null) {
                    pdfBuilder.drawText(text = ins.shortBio.toString(), offsetX = 0f, offsetY = 30f, color = Color.GRAY, shadow = false)
                }
            }
            pdfBuilder.drawLine(-70f, 30f, assumePageWidth - 100, 1, color = Color.parseColor("#646f79"))
            pdfBuilder.drawText(text = "Your Notes", offsetX = 0f, offsetY = 30f, color = Color.BLACK, shadow = false)

            for (note in viewModel.notes) {
                if (note is Note) {
                    if (note.type == "text") {
                        // The "new_note_$" placeholder is skipped, so unwritten notes do not
                        // appear in the PDF.
                        if (note.text != "new_note_$") note.text?.let { noteText -> pdfBuilder.drawText(text = noteText, offsetX = 0f, offsetY = 30f, color = Color.BLACK, shadow = true) }
                    } else if (note.type == "image") {
                        var bmp: Bitmap? = null
                        // An image with no URL is read from its local path, which covers notes
                        // added while offline.
                        bmp = if (note.imageUrl.isNullOrBlank()) pdfBuilder.loadImageFromPath(note.offlineImagePath)
                        else pdfBuilder.loadImage(note.imageUrl)
                        if (bmp != null) {
                            // Images are scaled to the text width while keeping their aspect
                            // ratio: 595 - 2*30 = 535 wide, so a 1000x500 bitmap has ratio 0.5 and
                            // is drawn 535 x 267.
                            val imageRatio = bmp.height.toFloat() / bmp.width.toFloat()
                            pdfBuilder.drawBitmap(bmp, offsetX = 0f, offsetY = 30f, desiredWidth = assumePageWidth - (textMargin * 2), desiredHeight = ((assumePageWidth - (textMargin * 2)) * imageRatio).toInt(), isTint = false, background = true)
                        }
                    }
                }
            }
            fragment.context?.let { pdfBuilder.savePdf(it, pdfFileName) }
        } catch (e: Exception) {
            e.message?.let { Log.e("DownloadUtil", it) }
            // The toast is posted to the main looper because this catch block runs on the executor
            // thread.
            Handler(Looper.getMainLooper()).post { showToast("Download failed") }
        } finally {
            // Cleared whether generation succeeds or fails, so another download can start.
            isDownloading = false
        }
    }

    private fun showToast(
            message: String
    ) {
        ToastUtils.showToast(context, message)
    }


    /**
     * note.noteId must be the note's current index, which renumberNotes keeps true, because it is
     * passed to removeAt.
     */
    private fun deleteNote(note: Note) {
        val notes = viewModel.notes.toMutableList()

        notes.removeAt(note.noteId)

        // Deleting the first note when at most one entry is left and it is not a note, for example
        // [N0, Add] becoming [Add], clears the list and shows the empty state.
        if (note.noteId == 0 && notes.size < 2 && notes.none { it is Note }) {
            viewModel.notes = ArrayList()
            notes.clear()
            showEmptyState()
        } else {
            // This count skips non-Note entries, unlike renumberNotes, so ids after an
            // AddNotesItem can end up lower than their list index.
            var count = 0
            for (someNote in notes) {
                if (someNote is Note) {
                    someNote.noteId = count++
                }
            }
            // Keeps an add slot at the end whenever the list ends with a note.
            if (notes[(notes.size - 1)] is Note) {
                notes.add(AddNotesItem())
            }
        }

        submitNotes(notes)
        viewModel.deleteNote(NotesParams.moduleId, note, !NetworkUtils.isNetworkAvailable(requireContext()))
    }


    /**
     * Delivered on the main thread by EventBus. A delete event removes the note; any other change
     * inserts an empty placeholder note after the event note's position.
     */
    fun onEventMainThread(notesChangedEvent: NotesChangedEvent) {
        val note = notesChangedEvent.note
        if (notesChangedEvent.isNoteDelete) {
            deleteNote(note)
        } else {
            addNote(createEmptyNote(note.noteId))
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = false
        // Asks the view model whether notes changed for this module; a true value posted to
        // noteUpdated makes the observer queue an upload.
        viewModel.checkNoteUpdated(NotesParams.moduleId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the shared state so that a recreated fragment reads notes through
        // loadOfflineNotes.
        courseVideoSharedViewModel.setPrinoVex(true)
    }

    // "new_note_$" marks a note whose text has not been written yet
    private fun createEmptyNote(noteId: Int): Note {
        return Note(noteId, "text", "", "", "new_note_$", "", "")
    }

    private fun showNotesList() {
        binding.notesRecyclerView.visibility = View.VISIBLE
        binding.emptyState.root.visibility = View.GONE
    }

    private fun setAddClickListener() {
        binding.emptyState.addNoteButton.setOnClickListener(this::onAddClick)
    }

    /**
     * Inserts an empty placeholder note at the position carried by the event.
     */
    fun onEventMainThread(addNotesClickedEvent: AddNotesClickedEvent) {
        addNote(createEmptyNote(addNotesClickedEvent.position))
    }

    fun onEventMainThread(downloadNotesEvent: DownloadNotesEvent) {
        // Hands the fragment to DownloadNotesHelper.
        DownloadNotesHelper.download(this)
    }

    private fun onAddClick(view: View?) {
        // An empty text note with id 0 in an empty list takes the first branch of addNote and
        // becomes the first entry.
        addNote(createEmptyNote(0))
        binding.notesRecyclerView.visibility = View.VISIBLE
        binding.emptyState.root.visibility = View.GONE
    }

    /**
     * Each value is read only when its key is present. A present key holding null yields the text
     * "null" through toString. moduleId and productId are stored in NotesParams, not in this
     * fragment's fields.
     */
    private fun readArguments() {
        val arguments = arguments

        if (arguments != null) {
            if (arguments.containsKey("moduleId")) {
                NotesParams.moduleId = arguments.getString("moduleId").toString()
            }
            if (arguments.containsKey("courseId")) {
                NotesParams.productId = arguments.getString("courseId").toString()
            }

            if (arguments.containsKey("is_from_masterclass")) {
                isFromNonCourse = arguments.getBoolean("is_from_masterclass")
            }

            if (arguments.containsKey("parent_id")) {
                parentId = arguments.getString("parent_id").toString()
            }
            if (arguments.containsKey("parent_type")) {
                parentType = arguments.getString("parent_type").toString()
            }
            if (arguments.containsKey("lesson_id")) {
                lessonId = arguments.getString("lesson_id").toString()
            }
        }
    }

    private fun loadNotes() {
         // isDataLoaded comes from isPrinoVex, which onSaveInstanceState sets to true. A recreated
         // fragment therefore reads offline notes even when online.
         if (NetworkUtils.isNetworkAvailable(requireContext()) && !isDataLoaded) {
            viewModel.fetchUserModuleNotes(NotesParams.moduleId)
        } else {
            viewModel.loadOfflineNotes(NotesParams.moduleId)
        }
    }

    /**
     * Does nothing once the fragment is detached. Otherwise the bitmap is saved locally and its
     * path stored on the note. The note's starting id is the index of the last entry, or 0 for an
     * empty list, so in the usual [..., Add] layout it takes the add slot.
     */
    fun addImageNote(bitmap: Bitmap, timestamp: String) {
        val moduleId = NotesParams.moduleId

        if (isAdded) {
            val path = ImageUtils.saveBitmap(requireContext(), bitmap, moduleId)

            val position = if (viewModel.notes.isEmpty()) 0 else viewModel.notes.size - 1
            val note = Note(position,"image", path, "", "", timestamp, "")

            // A "loading..." timestamp, matched ignoring case, asks the course video view model to
            // fetch the real timestamp from the server for this note.
            if (timestamp.equals("loading...", true)) {
                courseVideoViewModel.getLiveVideoTimeStampFromServer(note, moduleId)
            }

            addNote(note)
        }
    }
}
