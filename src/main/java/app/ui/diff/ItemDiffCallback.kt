/*
 * Gives DiffUtil identity rules for lists that mix item types. areItemsTheSame compares each
 * model's own key, and areContentsTheSame uses equals, which DiffUtil asks only after identity has
 * matched.
 */
package app.ui.diff

import androidx.recyclerview.widget.DiffUtil
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Menu
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.SearchResult
import com.welbera.dataprovider.models.Series

class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Example: a Channel keeps streamId 7 but another field changes. Identity still holds, and
     * this returns false only if equals sees the change, so the row is rebound in place rather
     * than removed and inserted.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Branches are tried in order and the first type match wins, so an object that implements
        // more than one listed type is keyed by the earlier branch. A pair of different types,
        // such as a Channel and a Movie, falls to else and never counts as the same item.
        return when {
            oldItem is Channel && newItem is Channel -> oldItem.streamId == newItem.streamId
            oldItem is Movie && newItem is Movie -> oldItem.streamId == newItem.streamId
            oldItem is AppNotification && newItem is AppNotification -> oldItem.id == newItem.id
            oldItem is Series && newItem is Series -> oldItem.seriesId == newItem.seriesId
            oldItem is Episode && newItem is Episode -> oldItem.id == newItem.id
            oldItem is AppItem && newItem is AppItem -> oldItem.id == newItem.id
            oldItem is Catchup && newItem is Catchup -> oldItem.id == newItem.id
            oldItem is Menu && newItem is Menu -> oldItem.id == newItem.id
            // Both id and name must match for a search hit to count as the same item.
            oldItem is SearchResult && newItem is SearchResult -> oldItem.id == newItem.id && oldItem.name == newItem.name
            else -> false
        }
    }
}
