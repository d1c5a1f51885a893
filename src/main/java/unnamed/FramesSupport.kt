/*
 * Support for the frames screens: an observable value holder, frame parsing from JSON, storage of
 * frames in the wallpapers table, and a builder that makes a Database together with its open
 * helper. Frames parsed by parseFrames are written by saveFrames, which replaces the whole table,
 * and read back by loadSavedFrames in rowid order. buildCollections picks one frame for each
 * collection name. StateLiveData keeps its value and all its observers in one list, and postValue
 * moves an update onto the main thread.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import org.json.JSONArray

typealias ScreenOwner = android.app.Activity

interface DataObserver {
    fun onChanged(value: Any?)
}

interface DataSource {
    fun onLoaded()
}

interface ErrorHandler {
    fun onError(error: ErrorType)
}

enum class ErrorType { NoNetwork, MalformedJson }

/**
 * Equality and hashing use only name, url and collections, because isInFavorites is declared in
 * the class body.
 */
data class FrameItem(val name: String, val url: String, val collections: String) {
    var isInFavorites = false
}

data class FavoriteEntity(val url: String)

open class BaseViewModel(application: Application) : ViewModel() {
    val context: Context = application

    /**
     * Each call makes a new main-looper Handler, so block runs on the main thread after ms
     * milliseconds.
     */
    fun postDelayed(ms: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ block() }, ms)
    }
}

/** A value that its observers follow; an observer whose screen is destroyed is skipped. */
class StateLiveData<T> {
    private var current: T? = null
    private val observers = ArrayList<Pair<ScreenOwner?, (T?) -> Unit>>()

    val value: T? get() = current

    fun setValue(value: T?) {
        current = value
        // Iterating over a copy lets an observer add observers while it runs without a
        // ConcurrentModificationException.
        for ((owner, observer) in observers.toList()) {
            // Observers added without an owner always run; an observer whose activity is destroyed
            // is skipped but stays on the list.
            if (owner?.isDestroyed != true) observer(value)
        }
    }

    fun postValue(value: T?) {
        // The value is set, and observers are called, later on the main thread, in the order of
        // posting.
        Handler(Looper.getMainLooper()).post { setValue(value) }
    }

    fun observe(owner: ScreenOwner, observer: (T?) -> Unit) {
        observers.add(owner to observer)
    }

    fun addObserver(observer: DataObserver) {
        observers.add(null to { observer.onChanged(it) })
    }
}

fun String.hasContent(): Boolean = isNotBlank()

/**
 * False when the service is missing, when no network is active, or when the active network is not
 * connected.
 */
fun Context.isNetworkAvailable(): Boolean =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true

/**
 * Missing keys become empty strings through optString; input that is not an array, or an element
 * that is not an object, throws JSONException.
 */
fun parseFrames(json: String): List<FrameItem> {
    val array = JSONArray(json)
    return (0 until array.length()).map {
        val frame = array.getJSONObject(it)
        FrameItem(frame.optString("name"), frame.optString("url"), frame.optString("collections"))
    }
}

/**
 * Reads columns by position, so every query using it must select name, url and collections in that
 * order.
 */
private fun Cursor.frame() = FrameItem(getString(0), getString(1), getString(2))

/**
 * Rows come back sorted by rowid; the sequence ends when moveToNext fails, and use closes the
 * cursor even on failure.
 */
@Suppress("UNCHECKED_CAST")
fun Context.loadSavedFrames(): List<FrameItem> =
    QueryHelper.M(FramesViewModel.db(this), true, false) { db ->
        (db as SQLiteDatabase).rawQuery("SELECT name, url, collections FROM wallpapers ORDER BY rowid", null).use { c ->
            generateSequence { if (c.moveToNext()) c.frame() else null }.toList()
        }
    } as List<FrameItem>

/** Replaces the saved frames with these. */
fun Context.saveFrames(frames: List<FrameItem>) {
    // Clears the table before inserting, so only this list remains; an empty list leaves the table
    // empty.
    QueryHelper.M(FramesViewModel.db(this), false, true) { db ->
        (db as SQLiteDatabase).delete("wallpapers", null, null)
        for (f in frames) {
            // Values are bound as arguments rather than written into the SQL text.
            db.execSQL("INSERT OR REPLACE INTO wallpapers(name, url, collections) VALUES (?, ?, ?)", arrayOf(f.name, f.url, f.collections))
        }
    }
}

/** The first frame of each collection name. */
fun Context.buildCollections(frames: List<FrameItem>): List<FrameItem> =
    frames.flatMap { f -> f.collections.split(",").map { it.trim() to f } }
        .filter { it.first.isNotEmpty() }.distinctBy { it.first }.map { it.second }

/** Selects the saved frame with this name, or null. */
class QueryBlock(private val name: String, private val kind: Byte) : (Any?) -> Any? {
    /**
     * Uses only the first matching row, and gives null when none matches; use closes the cursor.
     */
    override fun invoke(db: Any?): Any? =
        (db as SQLiteDatabase).rawQuery("SELECT name, url, collections FROM wallpapers WHERE name = ?", arrayOf(name))
            .use { c -> if (c.moveToFirst()) c.frame() else null }
}

object DatabaseUtils {
    /**
     * A null name reaches SQLiteOpenHelper, which then opens an in-memory database.
     */
    fun <T : Database> databaseBuilder(context: Context, klass: Class<T>, name: String?) = Builder(context, klass, name)

    class Builder<T : Database>(private val context: Context, private val klass: Class<T>, private val name: String?) {
        // Stays off unless configure() is called before build().
        private var writeAheadLogging = false

        fun configure(): Builder<T> {
            writeAheadLogging = true
            return this
        }

        fun build(): T {
            // T needs a no-argument constructor; any reflection failure propagates out of build.
            val database = klass.getDeclaredConstructor().newInstance()
            val config = DatabaseConfig(context, name, database, false, false, writeAheadLogging)
            // TaskDispatcher with kind 15 makes the helper, which is set before the database is
            // returned, so the caller gets it ready to open.
            database.helper = TaskDispatcher(config, 15.toByte()).execute() as SQLiteOpenHelper
            return database
        }
    }
}

/**
 * Holds an optional listener that is told the new limit settings and whether they changed.
 */
class LimitHost {
    var callback: Callback? = null

    interface Callback {
        fun onLimitChanged(settings: LimitSettings, changed: Boolean)
    }
}

data class LimitSettings(val type: LimitType, val count: Int, val period: Long, val flags: Int)

enum class LimitType { COUNT_LIMITED }
