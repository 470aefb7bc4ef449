/*
 * Captures the List<Season> generic type so Gson can deserialize season lists.
 */
package app.data.gson;

import com.google.gson.reflect.TypeToken;
import com.welbera.dataprovider.models.Season;

import java.util.List;

public final class SeasonListType extends TypeToken<List<Season>> {
    SeasonListType() {
    }
}
