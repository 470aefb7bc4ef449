/*
 * Takes SharedPreferences at construction but keeps it as no property.
 */
package app.prefs

import android.content.SharedPreferences

class PrefsStore(preferences: SharedPreferences)
