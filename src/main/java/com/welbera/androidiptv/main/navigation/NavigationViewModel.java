/*
 * Holds the state that navigation screens share: an event carrying the menu list, and the index of
 * the selected entry, which callers read and write directly through the getters and setter.
 */
package com.welbera.androidiptv.main.navigation;

import androidx.lifecycle.ViewModel;

import app.prefs.SingleLiveEvent;

import com.welbera.dataprovider.models.Menu;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class NavigationViewModel extends ViewModel {

    @NotNull
    private final SingleLiveEvent<List<Menu>> menus = new SingleLiveEvent<>();
    /**
     * Starts at -1, before any selection has been stored.
     */
    private int selectedIndex = -1;

    /**
     * Getter for [menus]
     */
    @NotNull
    public final SingleLiveEvent<List<Menu>> getMenus() {
        return menus;
    }

    /**
     * Getter for [selectedIndex]
     *
     * @return property: `int`
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Getter for [menus]
     */
    @NotNull
    protected final SingleLiveEvent<List<Menu>> getMutableMenus() {
        return menus;
    }

    /**
     * Setter for [selectedIndex]
     */
    public final void setSelectedIndex(int selectedIndex) {
        // Any int is stored as given, with no check against the size of the current menu list.
        this.selectedIndex = selectedIndex;
    }
}
