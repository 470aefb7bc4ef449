/*
 * A closed set of user states: three carry the User (success, expired, blocked) and four carry no
 * data.
 */
package app.guide.sync

import com.welbera.dataprovider.models.User

sealed class UserState {
    data class Success(val user: User) : UserState()
    data class Expired(val user: User) : UserState()
    data class Blocked(val user: User) : UserState()
    object Unknown : UserState()
    object Loading: UserState()
    object Idle : UserState()
    object Failed : UserState()
}
