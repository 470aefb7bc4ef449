package com.welbera.androidiptv.main.catchup.programs

import app.repository.RemoteRepository
import com.welbera.androidiptv.main.content.RepositoryContentFragment

/**
 * Adds nothing to RepositoryContentFragment; ProgramsFragment uses it as its DetailsViewModel.
 */
class ProgramsViewModel(
        remoteRepository: RemoteRepository
) : RepositoryContentFragment(remoteRepository)
