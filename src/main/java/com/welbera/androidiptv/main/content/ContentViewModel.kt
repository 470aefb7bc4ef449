package com.welbera.androidiptv.main.content

import app.repository.RemoteRepository
import com.welbera.androidiptv.main.details.DetailsViewModel

/**
 * Base class for content, built on [DetailsViewModel] with a repository.
 */
abstract class ContentViewModel(
    repository: RemoteRepository
): DetailsViewModel(repository)
