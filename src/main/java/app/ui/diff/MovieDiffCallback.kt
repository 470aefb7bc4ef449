/*
 * Tells DiffUtil that two Movies are the same item when their streamIds match, and unchanged when
 * equals holds.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.welbera.dataprovider.models.Movie

class MovieDiffCallback : DiffUtil.ItemCallback<Movie>() {
    override fun areContentsTheSame(oldItem: Movie, newItem: Movie): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean {
        return oldItem.streamId == newItem.streamId
    }
}
