/*
 * Renders a season's episodes as rows with a poster, a title and a season and episode line, with
 * diffs worked out by ItemDiffCallback. Focus and click on a row go out through two nullable
 * callbacks, which the fragment sets; while they are unset, those events are dropped.
 */
package com.welbera.androidiptv.main.series.episodes.injection

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.api.load
import com.welbera.dataprovider.models.Episode
import com.ptvonline.qd.R
import app.ui.binding.EpisodeItemBinding
import app.ui.diff.ItemDiffCallback
import app.util.layoutInflator

class EpisodesAdapter : ListAdapter<Episode, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    var onEpisodeFocus: ((Episode) -> Unit)? = null
    var onEpisodeClick: ((Episode) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EpisodeItemBinding.inflate(
            parent.layoutInflator,
            parent,
            false
        )
        return EpisodeViewHolder(binding)
    }

    /**
     * Every holder comes from onCreateViewHolder as an EpisodeViewHolder, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EpisodeViewHolder).bind(getItem(position))
    }

    inner class EpisodeViewHolder(private val binding: EpisodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(episode: Episode) {
            // The same drawable serves as placeholder and error image, so a failed load shows the
            // generic horizontal poster.
            binding.imgPoster.load(episode.info?.image) {
                placeholder(R.drawable.horiontal_poster)
                error(R.drawable.horiontal_poster)
            }
            binding.txtLine1.text = episode.title
            // For example, season 2 and episode number 5 give "Season 2, Episode 5".
            binding.txtLine2.text = "Season ${episode.season}, Episode ${episode.episodeNumber}"

            // The listeners are set again on every bind so that they capture the episode now in
            // this row; losing focus reports nothing.
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onEpisodeFocus?.invoke(episode)
                }
            }

            binding.root.setOnClickListener {
                onEpisodeClick?.invoke(episode)
            }
        }
    }
}
