package com.welbera.androidiptv.main.catchup.programs

import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.ContentViewModel

/**
 * Adds nothing to ContentViewModel; ProgramsFragment uses it as its DetailsViewModel.
 */
class ProgramsViewModel(
        remoteRepository: RemoteRepository
) : ContentViewModel(remoteRepository)
