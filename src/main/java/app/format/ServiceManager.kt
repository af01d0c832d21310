package app.format

import android.content.Context
import android.content.SharedPreferences
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoService
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.google.gson.Gson

/**
 * What the IM client keeps between runs: the logged-in IM user, the customer-service dialog it is
 * in, the push token and the session key. Stored in the "im_service" preferences.
 */
object ServiceManager {
    private const val PREFS = "im_service"
    private const val KEY_USER = "user"
    private const val KEY_SERVICE = "service"
    private const val KEY_TOKEN = "firebase_token"
    private const val KEY_KEY = "key"

    private val gson = Gson()

    private fun prefs(): SharedPreferences =
        ThinkClient.instance.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun saveUser(user: MinoZoUser) {
        prefs().edit().putString(KEY_USER, gson.toJson(user)).apply()
    }

    @JvmStatic
    fun getUser(): MinoZoUser? {
        val json = prefs().getString(KEY_USER, null) ?: return null
        return gson.fromJson(json, MinoZoUser::class.java)
    }

    @JvmStatic
    fun getCurrentUser(): MinoZoUser? = getUser()

    @JvmStatic
    fun getCachedUser(): MinoZoUser? = getUser()

    @JvmStatic
    fun setService(service: MinoZoService) {
        prefs().edit().putString(KEY_SERVICE, gson.toJson(service)).apply()
    }

    @JvmStatic
    fun getService(): MinoZoService? {
        val json = prefs().getString(KEY_SERVICE, null) ?: return null
        return gson.fromJson(json, MinoZoService::class.java)
    }

    @JvmStatic
    fun getCurrentService(): MinoZoService? = getService()

    /** The service dialog ended: no current service. */
    @JvmStatic
    fun reset() {
        prefs().edit().remove(KEY_SERVICE).apply()
    }

    @JvmStatic
    fun resetService() = reset()

    @JvmStatic
    fun saveToken(token: String) {
        prefs().edit().putString(KEY_TOKEN, token).apply()
    }

    @JvmStatic
    fun getToken(): String = prefs().getString(KEY_TOKEN, "") ?: ""

    @JvmStatic
    fun getKey(): String = prefs().getString(KEY_KEY, "") ?: ""

    /** Logout: the user and the service go; the push token stays with the device. */
    @JvmStatic
    fun clear() {
        prefs().edit().remove(KEY_USER).remove(KEY_SERVICE).remove(KEY_KEY).apply()
    }

    /** Logged in elsewhere: this device drops its IM login. */
    @JvmStatic
    fun clearLoginState() = clear()
}
