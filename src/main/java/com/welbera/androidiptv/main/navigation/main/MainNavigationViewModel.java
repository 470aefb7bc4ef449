package com.welbera.androidiptv.main.navigation.main;

import app.model.MenuItemData;

import com.welbera.androidiptv.main.navigation.NavigationViewModel;
import com.welbera.dataprovider.models.Menu;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MainNavigationViewModel extends NavigationViewModel {

    /**
     * Fixed entries with distinct negative ids; this one list instance is what loadMenus
     * publishes.
     */
    private final ArrayList<Menu> defaultMenus = CollectionsKt.arrayListOf(new Menu[]{new MenuItemData(-3, "Home"), new MenuItemData(-11, "Search"), new MenuItemData(-4, "Live TV"), new MenuItemData(-6, "Catchup TV"), new MenuItemData(-7, "Movies"), new MenuItemData(-8, "TV Shows"), new MenuItemData(-9, "Appstore"), new MenuItemData(-10, "Settings")});

    public final void loadMenus() {
        // Fills menus only while they hold no value, so later calls keep the list already present.
        if (this.getMutableMenus().getValue() == null) {
            this.getMutableMenus().l(this.defaultMenus);
        }
    }
}
