/*
 * Player view model that adds only the catchup being played, which the fragment sets before
 * playback reads it.
 */
package com.welbera.androidiptv.player.catchup

import app.repository.AccountRepository
import com.welbera.androidiptv.player.PlayerViewModel
import com.welbera.dataprovider.models.Catchup

class CatchupViewModel(userRepository: AccountRepository) : PlayerViewModel(userRepository) {

    lateinit var catchup: Catchup

}
