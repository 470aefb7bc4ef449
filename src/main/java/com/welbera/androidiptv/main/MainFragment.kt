/*
 * Drives the main TV screen: it connects the view model's LiveData streams to two child fragment
 * areas, a video preview that switches between an anchored box and full screen, a background that
 * is masked while a backdrop is shown, clock labels, and the live playback overlay. Dependencies
 * are injected in onAttach, before onCreate installs the child fragment factory and the back
 * handler. onViewCreated then registers every observer, schedules the periodic sync job, binds the
 * player display and seeds the first navigation event. Channel changes reach playChannel, which
 * configures and starts the injected player and fills the overlay, while program changes fill the
 * overlay's times and progress. The player is released when the view is destroyed.
 */
package com.welbera.androidiptv.main

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.util.appComponent
import app.util.formatTime
import app.util.startPlayback
import app.media.api.PlayerConfig
import app.media.api.VideoPlayer
import app.ui.binding.FragmentMainBinding
import app.prefs.Backdrop
import coil.api.load
import com.welbera.androidiptv.base.BaseFragment
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.main.navigation.NavigationEvent
import com.welbera.androidiptv.main.home.HomeFragment
import com.welbera.androidiptv.main.navigation.main.MainNavigationFragment
import com.welbera.androidiptv.views.LiveControllerView
import com.welbera.androidiptv.workmanager.SyncWorker
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import com.welbera.dataprovider.models.UserConfig
import com.ptvonline.qd.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainFragment : BaseFragment() {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    lateinit var binding: FragmentMainBinding

    @Inject
    lateinit var mediaPlayer: VideoPlayer

    /**
     * Scoped to this fragment and built through factory, so the same instance and its LiveData
     * values outlive view recreation; the observers below rely on that to replay the current
     * channel, navigation and backdrop.
     */
    private val viewModel: MainViewModel by viewModels { factory }

    /**
     * Built on first access, which needs an attached context. The single instance is filled by
     * playChannel and updateProgramInfo whether or not it is on screen, and it is shown in the
     * preview only while fullscreen.
     */
    internal val overlay by lazy { LiveControllerView(requireContext()) }

    /** What the clock task updates. */
    internal class Holder(val fragment: MainFragment)

    override fun onDestroyViewHook() {

    }

    /**
     * Injection runs here, before onCreate, because onCreate reads fragmentFactory and a lateinit
     * field throws if it is read before being set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        appComponent
            .mainComponentFactory()
            .create()
            .inject(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Navigation events name fragments by class, so the child manager builds them through this
        // injected factory; it is set first, as super.onCreate restores saved child fragments.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so it handles back only while the fragment is
        // started. A press first leaves fullscreen if collapseFullscreen reports that it did so,
        // then pops a child navigation entry, and only with an empty child back stack asks before
        // exiting.
        requireActivity().onBackPressedDispatcher
            .addCallback(this, true) {
                if (!viewModel.collapseFullscreen()) {
                    if (childFragmentManager.backStackEntryCount > 0)
                        childFragmentManager.popBackStack()
                    else
                        AlertDialog.AlertDialogBuilder(parentFragmentManager).apply {
                            setCancelable(true)
                            setTitle("Exit")
                            setMessage("Are you sure, do you want to exit?")
                            setButton1("Cancel", DismissDialogAction)
                            setButton2("Exit", FinishActivityAction(this@MainFragment))
                        }.show()
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Replaced on every view creation; all view work below goes through the latest binding.
        binding = FragmentMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released together with the view, so onViewCreated must bind the display
        // again and a channel must be restarted before anything plays.
        mediaPlayer.stop()
        mediaPlayer.release(VideoPlayer.PlayerState.RELEASED)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the current channel each time the fragment resumes; while no channel is set,
        // nothing is played.
        viewModel.currentChannel.value?.let { playChannel(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.userConfig.observe(viewLifecycleOwner, object : Observer<UserConfig?> {
            override fun onChanged(t: UserConfig?) {
                binding.imgLogo.load(t?.logo)
            }
        })

        // Restores full volume once the backdrop has loaded, undoing the mute that the backdrop
        // observer applies for video backdrops.
        binding.backdrop.onLoaded = {
            mediaPlayer.setVolume(100f)
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner, object : Observer<NavigationEvent?> {
            override fun onChanged(t: NavigationEvent?) {
                if (t == null) return
                // Clearing the backdrop fires its observer, which redraws the unmasked background
                // and hides the backdrop view before the new screens appear.
                viewModel.backdrop.value = null
                with(childFragmentManager.beginTransaction()) {
                    // Each area is replaced only if its class is non-null, with the paired Bundle
                    // as arguments; a null class leaves that container as it is. The default event
                    // seeded below replaces both areas and adds no back stack entry.
                    t.navigationFragment.let { replace(R.id.nav_content, it.first ?: return@let, it.second) }
                    t.contentFragment.let { replace(R.id.data_content, it.first ?: return@let, it.second) }
                    // With a back stack entry, the back callback's popBackStack restores the
                    // previous pair of fragments in one step.
                    t.addToBackStack.let { if (it) addToBackStack(null) }
                    commit()
                }
            }
        })
        viewModel.clock.observe(viewLifecycleOwner, object : Observer<Long?> {
            override fun onChanged(t: Long?) {
                // Each clock tick posts the update of the clock labels.
                val task = ClockUpdateTask(Holder(this@MainFragment), t ?: return)
                // Posted to this view's message queue, so the labels change on the main thread
                // after the current work; a null tick has already returned without building a
                // task.
                view.post(task)
            }
        })
        viewModel.toastMessages.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(t: String?) {
                Toast.makeText(requireContext(), t, Toast.LENGTH_LONG).show()
            }
        })

        viewModel.backdrop.observe(viewLifecycleOwner, object : Observer<Backdrop?> {
            override fun onChanged(t: Backdrop?) {
                // refreshBackground reads viewModel.backdrop.value, which already holds t here, so
                // the mask is applied exactly when a backdrop is set.
                refreshBackground()
                t?.video?.let { mediaPlayer.setVolume(0f) }
                binding.backdrop.showItem(t)
            }
        })

        viewModel.syncInBackground()

        with(WorkManager.getInstance(viewModel.getApplication<Application>())) {
            // KEEP leaves an already scheduled "guide" job and its timing untouched, so recreating
            // the view does not restart the three-hour period.
            enqueueUniquePeriodicWork("guide", ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequest.Builder(SyncWorker::class.java, 3, TimeUnit.HOURS).build())
        }
        // Rebinds the surface on each view creation, matching the release in onDestroyView.
        mediaPlayer.setDisplay(binding.preview)

        viewModel.playerState.observe(viewLifecycleOwner, object : Observer<DisplayMode?> {
            override fun onChanged(t: DisplayMode?) {
                when (t) {
                    // Only FULLSCREEN expands the preview; PREVIEW and null both collapse
                    // it.
                    DisplayMode.FULLSCREEN -> showPreview()
                    DisplayMode.PREVIEW -> collapsePreview()
                    else -> collapsePreview()
                }
            }
        })

        viewModel.currentChannel.observe(viewLifecycleOwner, object : Observer<Channel> {
            override fun onChanged(t: Channel) {
                playChannel(t)
            }
        })

        viewModel.currentProgram.observe(viewLifecycleOwner, object : Observer<Program?> {
            override fun onChanged(t: Program?) {
                updateProgramInfo(t)
            }
        })

        binding.preview.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Only key-down events act, so each press is handled once. The listener receives
                // keys only while the preview has focus, which showPreview grants and
                // collapsePreview removes.
                if (event.action != KeyEvent.ACTION_DOWN) return false
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP ->
                        viewModel.selectNext()
                    KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ->
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.pause().also { overlay.setPlaybackState(LiveControllerView.PlaybackState.PAUSED) }
                        else
                            mediaPlayer.resume().also { overlay.setPlaybackState(LiveControllerView.PlaybackState.PLAYING) }
                    KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN ->
                        viewModel.selectPrevious()
                    else -> return false
                }
                // Returns false even for handled keys, so the event is not consumed and still
                // travels on through the view hierarchy.
                return false
            }
        })

        // Seeds the home screen only when no event exists; after view recreation the observer
        // replays the last event instead.
        if (viewModel.navigationEvents.value == null)
            viewModel.navigationEvents.value = NavigationEvent(MainNavigationFragment::class.java to null, HomeFragment::class.java to null, false)

        refreshBackground()
        // Sets the initial layout; once the view starts, the playerState observer may switch it to
        // fullscreen.
        collapsePreview()
    }

    private fun updateProgramInfo(program: Program?) {
        // Progress is the elapsed share of the program times 100, truncated: a program from 0 to
        // 3,600,000 ms seen at 900,000 ms gives 0.25 and so 25. It is not clamped, so it is
        // negative before the start and above 100 after the end. With equal start and end, the
        // division gives NaN or an infinity, which toInt turns into 0 or an Int limit. It is
        // computed once per program change.
        if (program != null) {
            overlay.setProgramTitle(program.title)
            overlay.setProgramDesc(program.description)
            (((System.currentTimeMillis() - program.startTime).toDouble() /
                    (program.endTime - program.startTime).toDouble()).toFloat() * 100)
                .toInt()
                .run {
                    overlay.setProgress(this)
                }
            overlay.setProgramStartTime(program.startTime.formatTime("hh:mma"))
            overlay.setProgramEndTime(program.endTime.formatTime("hh:mma"))
        } else {
            overlay.setProgramTitle("No Program Information")
            overlay.setProgramDesc("")
            overlay.setProgress(0)
            overlay.setProgramStartTime("")
            overlay.setProgramEndTime("")
        }
    }

    private fun showPreview() {
        with(binding) {
            // The focused view is kept in root.tag so collapsePreview can hand focus back to it.
            root.tag = root.findFocus()
            preview.bringToFront()
            with(ConstraintSet()) {
                connect(R.id.preview, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(R.id.preview, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(R.id.preview, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(R.id.preview, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                // Started before applyTo, so the constraint change is animated on mainLayout.
                TransitionManager.beginDelayedTransition(mainLayout, null)
                preview.isFocusable = true
                preview.isFocusableInTouchMode = true
                // Focus moves to the preview so its key listener gets the D-pad and media keys.
                preview.requestFocus()
                applyTo(mainLayout)
            }
            preview.showView(overlay)
            overlay.setPlaybackState(LiveControllerView.PlaybackState.PLAYING)
        }
    }

    private fun collapsePreview() {
        with(binding) {
            with(ConstraintSet()) {
                connect(R.id.preview, ConstraintSet.END, R.id.preview_anchor, ConstraintSet.END)
                connect(R.id.preview, ConstraintSet.START, R.id.preview_anchor, ConstraintSet.START)
                connect(R.id.preview, ConstraintSet.TOP, R.id.preview_anchor, ConstraintSet.TOP)
                connect(R.id.preview, ConstraintSet.BOTTOM, R.id.preview_anchor, ConstraintSet.BOTTOM)
                TransitionManager.beginDelayedTransition(mainLayout, null)
                preview.isFocusable = false
                preview.isFocusableInTouchMode = false
                applyTo(mainLayout)
            }
            // Removes the overlay that fullscreen showed. Focus then returns to the saved view; if
            // root.tag holds no View, the as? cast yields null and focus stays where it is.
            preview.clearContainer()
            ((root.tag as? View)?.requestFocus())
        }
    }

    private fun refreshBackground() {
        val hasBackdrop = viewModel.backdrop.value != null
        ResourcesCompat.getDrawable(resources, R.drawable.qdbackground, requireContext().theme)
            ?.also { bg ->
                if (hasBackdrop) {
                    // Cut the background through the mask so the backdrop shows behind it
                    val mask = requireContext().assets.open("mask.webp").use { BitmapFactory.decodeStream(it) }
                    // The background is rendered at the mask's size, so the output matches the
                    // mask pixel for pixel.
                    val bitmap = bg.toBitmap(mask.width, mask.height)
                    val output = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(output)
                    val paint = Paint()
                    canvas.drawBitmap(bitmap, 0f, 0f, paint)
                    // DST_IN keeps the drawn background only where the mask has alpha, scaled by
                    // that alpha, so fully transparent mask areas end up transparent in the
                    // output.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    canvas.drawBitmap(mask, 0f, 0f, paint)
                    binding.background.setImageBitmap(output)
                } else {
                    binding.background.setImageDrawable(bg)
                }
            }
    }

    private fun playChannel(channel: Channel) {
        // Hides the backdrop view without clearing viewModel.backdrop, so the background keeps
        // whatever masking it had.
        binding.backdrop.showItem(null)
        val config = PlayerConfig().apply {
            this.url = Channel.buildStreamUrl(channel, viewModel.user, viewModel.server)
            this.looping = true
            this.highWaterMarkMs = 3000L
            this.frameDrop = true
            this.mediaCodecAllVideos = true
            this.userAgent = getString(R.string.app_name)
        }
        // The config is set before startPlayback, so the new URL and options apply to this start.
        mediaPlayer.setConfig(config)
        mediaPlayer.startPlayback()
        mediaPlayer.setVolume(100f)
        overlay.run {
            setChannelName(channel.name)
            setChannelNumber(channel.num.toString())
            setChannelLogo(channel.streamIcon)
            setPlaybackState(LiveControllerView.PlaybackState.PLAYING)
        }
    }
}
