package com.welbera.androidiptv.main.navigation.main;

import app.model.MenuItem;

import com.welbera.androidiptv.main.navigation.NavigationViewModel;
import com.welbera.dataprovider.models.Menu;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MainNavigationViewModel extends NavigationViewModel {

    /**
     * Fixed entries with distinct negative ids; this one list instance is what loadMenus
     * publishes.
     */
    private final ArrayList<Menu> defaultMenus = CollectionsKt.arrayListOf(new Menu[]{new MenuItem(-3, "Home"), new MenuItem(-11, "Search"), new MenuItem(-4, "Live TV"), new MenuItem(-6, "Catchup TV"), new MenuItem(-7, "Movies"), new MenuItem(-8, "TV Shows"), new MenuItem(-9, "Appstore"), new MenuItem(-10, "Settings")});

    public final void loadMenus() {
        // Published on every call: menus is a one-shot event, and each new menu view asks again.
        this.getMutableMenus().setValue(this.defaultMenus);
    }
}
