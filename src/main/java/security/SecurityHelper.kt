/*
 * Reads and writes the user's session and profile as separate SharedPreferences keys spread over
 * three files: most keys in melvevik_secure_prefs, the store icon in melvevik_prefs and the theme
 * id in melvevik_theme, plus a novel list cached as JSON in the cache directory. Every getter
 * reads its key again on each call and falls back to a default when the key is missing. Every
 * setter commits with apply(), which updates the in-memory values at once and writes to disk in
 * the background. Each saveProfile overload writes its own subset of keys and leaves the others as
 * they were, so the stored profile holds the latest value of each key from whichever save wrote
 * it.
 */
package security

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * The app's session and settings store: the signed-in account, its profile, coins, streak and the
 * chosen theme and store icon. It is the plain SharedPreferences file "melvevik_secure_prefs", which
 * other classes also read directly (auth_token, user_role, user_account_id, user_name ...).
 * The callers reach the same values under several names; each alias reads the same key.
 */
class SecurityHelper @JvmOverloads constructor(val context: Context, @Suppress("UNUSED_PARAMETER") mode: Int = 4) {

    /**
     * Both files are opened at construction; getSharedPreferences returns one shared instance per
     * file name within a process, so separate SecurityHelper objects see each other's writes at
     * once.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("melvevik_secure_prefs", Context.MODE_PRIVATE)

    /** The app's general settings file; it keeps the chosen store icon. */
    val preferences: SharedPreferences = context.getSharedPreferences("melvevik_prefs", Context.MODE_PRIVATE)

    /**
     * getString is typed nullable, so the ?: def gives callers a non-null String; a missing key
     * yields def, an empty string unless a caller passes another default.
     */
    private fun str(key: String, def: String = ""): String = prefs.getString(key, def) ?: def

    // Session token, under every name the callers use
    fun getAuthToken(): String? = prefs.getString("auth_token", null)
    /**
     * The JvmName is needed because the property's default JVM getter, getAuthToken(), would clash
     * with the function of the same name; Kotlin callers still write authToken.
     */
    @get:JvmName("authTokenValue")
    val authToken: String? get() = getAuthToken()
    /**
     * Same reason: the default getter getToken() would clash with the getToken() function.
     */
    @get:JvmName("tokenValue")
    val token: String? get() = getAuthToken()
    /**
     * These functions and the properties above all go through getAuthToken, so each call reads
     * auth_token afresh and none keeps an old copy.
     */
    fun authToken(): String? = getAuthToken()
    fun token(): String? = getAuthToken()
    fun getToken(): String? = getAuthToken()
    fun getAccessToken(): String? = getAuthToken()
    fun getSessionToken(): String? = getAuthToken()
    fun getSessionKey(): String? = getAuthToken()

    /**
     * An absent token (null) and a stored empty string both count as signed out.
     */
    fun isLoggedIn(): Boolean = !getAuthToken().isNullOrEmpty()

    // Account and profile
    fun getUserId(): String = str("user_account_id")
    fun userId(): String = getUserId()
    fun getEmail(): String = str("user_email")
    fun email(): String = getEmail()
    fun getUsername(): String = str("user_username")
    fun username(): String = getUsername()
    fun getUserName(): String = getUsername()
    fun getDisplayName(): String = str("user_name")
    fun displayName(): String = getDisplayName()
    fun getAvatarUrl(): String? = prefs.getString("user_avatar_url", null)
    fun avatarUrl(): String? = getAvatarUrl()
    /**
     * Unlike getAvatarUrl, this turns a missing picture into an empty string.
     */
    fun avatar(): String = getAvatarUrl() ?: ""
    fun getReferralCode(): String = str("user_referral_code")
    fun referralCode(): String = getReferralCode()
    fun getPhone(): String = str("user_mobile")
    fun phone(): String = getPhone()
    /**
     * With no role stored, the account is treated as READER.
     */
    fun role(): String = str("user_role", "READER")
    fun getBio(): String = str("user_bio")
    fun getCountry(): String = str("user_country")
    fun getLanguage(): String = str("user_language")
    fun getDeviceId(): String = str("device_id")
    fun getFirstName(): String = str("user_first_name")
    fun getMiddleName(): String = str("user_middle_name")
    fun getLastName(): String = str("user_last_name")
    fun getSchoolId(): String = str("user_school_id")
    fun isPremium(): Boolean = prefs.getBoolean("user_premium", false)
    fun isEmailVerified(): Boolean = prefs.getBoolean("user_email_verified", false)
    fun getRank(): String? = prefs.getString("user_rank", null)
    fun rank(): String? = getRank()
    /**
     * Level defaults to 1, not 0, when none has been saved.
     */
    fun level(): Int = prefs.getInt("user_level", 1)
    fun title(): String = str("user_title")
    fun badge(): String = str("user_badge")
    fun updatedAt(): String = str("user_updated_at")
    fun fontSize(): String = str("font_size")

    // Counters
    fun getCoins(): Int = prefs.getInt("user_coins", 0)
    fun coins(): Int = getCoins()
    fun coinBalance(): Int = getCoins()
    fun getCoinBalance(): Int = getCoins()
    fun getBooksCount(): Int = prefs.getInt("user_bookshelf_count", 0)
    fun novelsRead(): Int = getBooksCount()

    // Streak and the days read (yyyy-MM-dd)
    fun getCurrentStreak(): Int = prefs.getInt("user_streak_current", 0)
    fun currentStreak(): Int = getCurrentStreak()
    fun getStreak(): Int = getCurrentStreak()
    fun streak(): Int = getCurrentStreak()
    fun storedStreak(): Int = getCurrentStreak()
    fun longestStreak(): Int = prefs.getInt("user_streak_longest", 0)

    fun saveStreak(current: Int, longest: Int) {
        // Both values go into one editor, so the current and longest streak are applied together.
        prefs.edit().putInt("user_streak_current", current).putInt("user_streak_longest", longest).apply()
    }

    /**
     * Returns a separate set, since the set SharedPreferences hands back must not be modified; a
     * missing key gives an empty set.
     */
    fun loadReadDates(): Set<String> = prefs.getStringSet("user_read_dates", null)?.toSet() ?: emptySet()
    fun getStreakDates(): Set<String> = loadReadDates()
    fun getStreakDatesSet(): Set<String> = loadReadDates()

    fun saveReadDates(dates: Set<String>) {
        // Writes a copy, so later changes to the caller's set do not alter what was stored.
        prefs.edit().putStringSet("user_read_dates", HashSet(dates)).apply()
    }

    /**
     * Adds to the stored days instead of replacing them: stored {a, b} plus {b, c} saves {a, b,
     * c}; this method never removes a day.
     */
    fun saveWeeklyReadDates(dates: Set<String>) = saveReadDates(loadReadDates() + dates)

    // Theme (kept where ThemedActivity and ThemeHelper read it) and store icon
    fun getSelectedTheme(): String =
        context.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE).getString("app_theme_id", "default") ?: "default"
    fun getCurrentTheme(): String = getSelectedTheme()
    fun themeId(): String = getSelectedTheme()
    fun selectedThemeId(): String = getSelectedTheme()

    /**
     * The id is written to two places: app_theme_id in melvevik_theme, which getSelectedTheme
     * reads back, and app_theme in the main store, which no getter here reads.
     */
    fun setSelectedTheme(themeId: String) {
        context.getSharedPreferences("melvevik_theme", Context.MODE_PRIVATE).edit().putString("app_theme_id", themeId).apply()
        // The two files take separate apply() calls, so the two writes are not one atomic step.
        prefs.edit().putString("app_theme", themeId).apply()
    }

    /** File name of the store icon under assets/additional/global/. */
    fun getStoreIcon(): String = preferences.getString("store_icon_variation", "store.png") ?: "store.png"
    fun getGlobalIconName(): String = getStoreIcon()

    /**
     * Goes to melvevik_prefs, not the session file; until set, getStoreIcon returns store.png.
     */
    fun setStoreIcon(fileName: String) {
        preferences.edit().putString("store_icon_variation", fileName).apply()
    }

    // Cached novel list (written by NovelRepository) and reported novels
    fun readCachedNovels(): String? {
        // Reads the whole file as text on the calling thread; null when the file does not exist,
        // and read errors are thrown to the caller.
        val file = File(context.cacheDir, "cached_novels.json")
        return if (file.exists()) file.readText() else null
    }

    fun loadCachedNovels(): String? = readCachedNovels()

    fun addReportedId(id: Int) {
        // The stored set is copied before adding, because the returned set must not be modified;
        // ids are stored as strings, so adding an id already present leaves the set unchanged.
        val ids = HashSet(prefs.getStringSet("reported_novel_ids", null) ?: emptySet())
        ids.add(id.toString())
        prefs.edit().putStringSet("reported_novel_ids", ids).apply()
    }

    // Saving: the account as login/registration returns it
    fun saveProfile(
        token: String, name: String, email: String, role: String, username: String, accountId: String,
        mobileNumber: String, mobileVerified: Boolean, coins: Int, bookshelfCount: Int,
        profilePictureUrl: String?, dob: String, gender: String, city: String
    ) {
        // Token and role go in a first apply(), and the overload below writes the rest in a second
        // one.
        prefs.edit().putString("auth_token", token).putString("user_role", role).apply()
        // The stored gem count (0 if none) is read and passed back, so this save leaves gems
        // unchanged.
        saveProfile(name, email, username, accountId, mobileNumber, mobileVerified, coins,
            prefs.getInt("user_gems", 0), bookshelfCount, profilePictureUrl, dob, gender, city)
    }

    fun saveUserSession(
        token: String, name: String, email: String, role: String, username: String, accountId: String,
        mobileNumber: String, mobileVerified: Boolean, coins: Int, bookshelfCount: Int,
        profilePictureUrl: String?, dob: String, gender: String, city: String
    ) = saveProfile(token, name, email, role, username, accountId, mobileNumber, mobileVerified, coins,
        bookshelfCount, profilePictureUrl, dob, gender, city)

    /** The profile as /api/mobile/profile returns it. */
    fun saveProfile(
        name: String, email: String, username: String, accountId: String, mobileNumber: String,
        mobileVerified: Boolean, coins: Int, gems: Int, booksCount: Int, profilePicUrl: String?,
        dob: String, gender: String, city: String
    ) {
        // Token and role are not touched here; a null picture URL removes user_avatar_url, because
        // putString with null acts as remove.
        prefs.edit()
            .putString("user_name", name).putString("user_email", email).putString("user_username", username)
            .putString("user_account_id", accountId).putString("user_mobile", mobileNumber)
            .putBoolean("user_mobile_verified", mobileVerified).putInt("user_coins", coins)
            .putInt("user_gems", gems).putInt("user_bookshelf_count", booksCount)
            .putString("user_avatar_url", profilePicUrl)
            .putString("user_dob", dob).putString("user_gender", gender).putString("user_city", city)
            .apply()
    }

    /** Account, reward state and balance (login reward). */
    fun saveProfile(
        userId: String, email: String, username: String, avatarUrl: String, level: Int, premium: Boolean,
        coins: Int, gems: Int, streak: Int, rank: String?, title: String, badge: String, updatedAt: String
    ) {
        // Only the current streak is set; user_streak_longest changes only through saveStreak. A
        // null rank removes user_rank.
        prefs.edit()
            .putString("user_account_id", userId).putString("user_email", email).putString("user_username", username)
            .putString("user_avatar_url", avatarUrl).putInt("user_level", level).putBoolean("user_premium", premium)
            .putInt("user_coins", coins).putInt("user_gems", gems).putInt("user_streak_current", streak)
            .putString("user_rank", rank).putString("user_title", title).putString("user_badge", badge)
            .putString("user_updated_at", updatedAt)
            .apply()
    }

    /** Profile text and balance (referral claim). */
    fun saveProfile(
        username: String, email: String, avatarUrl: String?, displayName: String, bio: String, premium: Boolean,
        coins: Int, rank: String?, country: String, phone: String, language: String, deviceId: String
    ) {
        // The display name goes to user_name and the phone to user_mobile, the same keys
        // getDisplayName and getPhone read.
        prefs.edit()
            .putString("user_username", username).putString("user_email", email).putString("user_avatar_url", avatarUrl)
            .putString("user_name", displayName).putString("user_bio", bio).putBoolean("user_premium", premium)
            .putInt("user_coins", coins).putString("user_rank", rank).putString("user_country", country)
            .putString("user_mobile", phone).putString("user_language", language).putString("device_id", deviceId)
            .apply()
    }

    /** Personal details (profile settings). */
    fun saveProfile(
        name: String, email: String, phone: String, avatarUrl: String?, userId: String, premium: Boolean,
        themeId: String, fontSize: String, role: String, dob: String, gender: String, city: String
    ) {
        // user_role is overwritten here as well, while the session token stays as it is.
        prefs.edit()
            .putString("user_name", name).putString("user_email", email).putString("user_mobile", phone)
            .putString("user_avatar_url", avatarUrl).putString("user_account_id", userId)
            .putBoolean("user_premium", premium).putString("font_size", fontSize).putString("user_role", role)
            .putString("user_dob", dob).putString("user_gender", gender).putString("user_city", city)
            .apply()
        // The theme is rewritten only when it differs from the stored id, which saves the two
        // writes setSelectedTheme makes.
        if (themeId != getSelectedTheme()) setSelectedTheme(themeId)
    }

    /** Names, school and picture (avatar upload). */
    fun saveUserProfile(
        firstName: String, middleName: String, lastName: String, schoolId: String, username: String,
        emailVerified: Boolean, userId: String, sessionToken: String?, profilePictureUrl: String
    ) {
        // The editor is kept in a variable so the token can be added conditionally before the
        // single apply().
        val edit = prefs.edit()
            .putString("user_first_name", firstName).putString("user_middle_name", middleName)
            .putString("user_last_name", lastName).putString("user_school_id", schoolId)
            .putString("user_username", username).putBoolean("user_email_verified", emailVerified)
            .putString("user_account_id", userId).putString("user_avatar_url", profilePictureUrl)
        // A null token keeps the current session; any non-null value replaces it, and an empty one
        // makes isLoggedIn() false.
        if (sessionToken != null) edit.putString("auth_token", sessionToken)
        edit.apply()
    }

    /** Session identity and coin balance (novel unlock); the last count is not stored. */
    fun saveSession(
        userId: String, email: String, username: String, deviceId: String, sessionKey: String?,
        premium: Boolean, coins: Int, @Suppress("UNUSED_PARAMETER") previousCoins: Int
    ) {
        val edit = prefs.edit()
            .putString("user_account_id", userId).putString("user_email", email).putString("user_username", username)
            .putString("device_id", deviceId).putBoolean("user_premium", premium).putInt("user_coins", coins)
        // Same rule as the avatar-upload save: a null key keeps the stored auth_token, a non-null
        // one replaces it.
        if (sessionKey != null) edit.putString("auth_token", sessionKey)
        edit.apply()
    }
}
