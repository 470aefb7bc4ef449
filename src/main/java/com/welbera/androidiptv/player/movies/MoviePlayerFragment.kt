/*
 * Plays a movie chosen by an id passed in through navigation arguments. When the view is created,
 * it loads the movie on an IO coroutine and posts it into the view model. Playback needs both a
 * loaded movie and a true readyFlag. Whichever of the two arrives second triggers playback through
 * its observer. preparePlayback configures and prepares the shared mediaPlayer, then fetches movie
 * info, and the title is set only when that info arrives.
 */
package com.welbera.androidiptv.player.movies

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.util.BindingUtils
import app.media.api.PlayerConfig
import com.welbera.androidiptv.player.PlayerFragment
import com.welbera.dataprovider.models.Movie
import com.ptvonline.qd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MoviePlayerFragment : PlayerFragment() {

    private val navArgs by navArgs<MoviePlayerFragmentArgs>()
    override val viewModel by viewModels<MovieViewModel> { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BindingUtils.appComponent(this).moviePlayerComponentFactory().create().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Once the ready flag holds a value, its observer takes care of playback
        if (viewModel.readyFlag.value != null) return

        viewModel.movie.value?.apply { preparePlayback(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.movie.observe(viewLifecycleOwner, Observer { movie ->
            if (viewModel.readyFlag.value == true && movie != null) {
                preparePlayback(movie)
            }
        })

        viewModel.readyFlag.observe(viewLifecycleOwner, Observer { ready ->
            if (ready) {
                // Handles the case where the movie was already loaded when readiness arrives. If
                // there is no movie yet, the movie observer starts playback instead.
                viewModel.movie.value?.apply {
                    preparePlayback(this)
                }
            }
        })

        viewModel.movieInfo.observe(viewLifecycleOwner, Observer { info ->
            infoView.setTitle(info.name)
        })

        val movieId = navArgs.movie
        viewModel.apply {
            viewModelScope.launch(Dispatchers.IO) {
                // Runs on every view creation and uses postValue because it runs off the main
                // thread. viewModelScope keeps the load going when only the view is destroyed.
                movieLiveData.postValue(movieRepository.getMovie(movieId))
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyViewHook() {

    }

    private fun preparePlayback(movie: Movie) {
        val config = PlayerConfig()

        viewModel.apply {
            config.url = movie.streamUrl(user, server)
        }

        config.looping = false
        config.highWaterMarkMs = 3000
        config.frameDrop = true
        config.mediaCodecAllVideos = true
        config.userAgent = getString(R.string.app_name)

        mediaPlayer.setConfig(config)
        mediaPlayer.prepare(viewModel.playbackPosition)

        val id = movie.streamId
        viewModel.apply {
            viewModelScope.launch(Dispatchers.IO) {
                // Info is posted only when the repository returns non-null. A null result leaves
                // the title unset.
                remoteRepository.getMovieInfo(id)?.let { movieInfoLiveData.postValue(it) }
            }
        }
    }

}
