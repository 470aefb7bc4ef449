/*
 * Declares how a LoginFragment gets its dependencies: ComponentBuilder.create() yields the
 * injector, and its inject call fills the fragment.
 */
package com.welbera.androidiptv.login.inject;

import com.welbera.androidiptv.login.LoginFragment;

import org.jetbrains.annotations.NotNull;

public interface LoginFragmentInjector {
    void inject(@NotNull LoginFragment fragment);

    interface ComponentBuilder {
        @NotNull
        LoginFragmentInjector create();
    }
}
