/*
 * Wraps a user-config DAO and exposes its live config stream as configs, obtained once when the
 * store is built.
 */
package app.guide.sync

import androidx.lifecycle.LiveData
import com.welbera.dataprovider.local.dao.UserConfigDao
import com.welbera.dataprovider.models.ThemeManifest
import com.welbera.dataprovider.models.UserConfig
import java.io.File

class UserConfigStore(
    configDao: UserConfigDao,
    themesDir: File,
    defaultManifest: ThemeManifest
) {

    val configs = configDao.getConfigLiveData()

}
