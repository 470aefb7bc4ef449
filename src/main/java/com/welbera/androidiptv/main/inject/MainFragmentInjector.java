/*
 * Declares how a MainFragment gets its dependencies: ComponentBuilder.create() yields the
 * injector, and its inject call fills the fragment.
 */
package com.welbera.androidiptv.main.inject;

import com.welbera.androidiptv.main.MainFragment;

import org.jetbrains.annotations.NotNull;

public interface MainFragmentInjector {

    void inject(@NotNull MainFragment fragment);

    interface ComponentBuilder {
        @NotNull
        MainFragmentInjector create();
    }
}
