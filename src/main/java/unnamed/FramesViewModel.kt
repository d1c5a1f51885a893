/*
 * Loads frame items from a bundled asset or a URL, merges them with the saved copy and the
 * favorites in the shared database, and publishes three StateLiveData lists. startLoad launches
 * loadFramesJson on viewModelScope, which reads and parses the JSON and then hands the result to
 * fetchFrames. When a remote path is requested offline, fetchFrames runs alone on the saved
 * frames.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import dev.jahir.frames.data.db.FramesDatabase
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException

class FramesViewModel(application: Application) : BaseViewModel(application) {

    val frameList: StateLiveData<List<FrameItem>> by lazy { StateLiveData<List<FrameItem>>() }
    val favoriteList: StateLiveData<List<FrameItem>> by lazy { StateLiveData<List<FrameItem>>() }
    val filteredList: StateLiveData<List<FrameItem>> by lazy { StateLiveData<List<FrameItem>>() }

    var dataSource: DataSource? = null
    var errorHandler: ErrorHandler? = null

    companion object {
        @JvmStatic
        fun addFavorite(vm: FramesViewModel, item: FrameItem) {
            db(vm.context).favoritesDao().insert(FavoriteEntity(item.url))
        }

        @JvmStatic
        fun removeFavorite(vm: FramesViewModel, item: FrameItem) {
            db(vm.context).favoritesDao().delete(FavoriteEntity(item.url))
        }

        @JvmStatic
        fun loadFavorites(vm: FramesViewModel): List<FavoriteEntity> =
            db(vm.context).favoritesDao().getAll()

        @JvmStatic
        fun startLoad(
            vm: FramesViewModel,
            path: String,
            fromCache: Boolean,
            progress: Boolean,
            cancelOnError: Boolean = false
        ) {
            // isTest is always true here, so no-network and malformed-JSON errors reach
            // errorHandler.
            vm.viewModelScope.launch { vm.loadFramesJson(path, fromCache, progress, cancelOnError, true) }
        }

        // Opens the shared database once, one thread at a time, and caches it on FramesDatabase.
        internal fun db(context: Context): FramesDatabase {
            return synchronized(FramesDatabase) {
                var database = FramesDatabase.instance
                if (database == null) {
                    val applicationContext = context.applicationContext
                    val name = context.applicationInfo.name ?: "Frames"
                    val builder = DatabaseUtils.databaseBuilder(applicationContext, FramesDatabase::class.java, name)
                    builder.configure()
                    database = builder.build()
                    FramesDatabase.instance = database
                }
                database
            }
        }
    }

    fun observeFrames(owner: ScreenOwner, onUpdated: (List<FrameItem>?) -> Unit) {
        frameList.observe(owner) { onUpdated(it) }
    }

    fun observeFavorites(owner: ScreenOwner, onUpdated: (List<FrameItem>?) -> Unit) {
        favoriteList.observe(owner) { onUpdated(it) }
    }

    fun addObserver(observer: DataObserver) {
        frameList.addObserver(observer)
        favoriteList.addObserver(observer)
        filteredList.addObserver(observer)
    }

    fun getFrames(): List<FrameItem> = frameList.value ?: emptyList()
    fun getFavorites(): List<FrameItem> = favoriteList.value ?: emptyList()

    suspend fun loadFramesJson(
        path: String,
        fromCache: Boolean,
        progress: Boolean,
        cancelOnError: Boolean,
        isTest: Boolean
    ) {
        // A path without content returns at once, with no error and no fetch.
        if (!path.hasContent()) return

        val isLocal = path.startsWith("file://")
        // Offline with a remote path, the saved frames are still published through fetchFrames
        // with its defaults.
        if (!isLocal && !context.isNetworkAvailable()) {
            if (isTest) errorHandler?.onError(ErrorType.NoNetwork)
            fetchFrames()
            return
        }
        try {
            val json = if (isLocal) {
                context.assets?.open(path.replace("file:///android_asset/", ""))
                    ?.bufferedReader()?.use { it.readText() }
            } else {
                withContext(Dispatchers.IO) { URL(path).readText() }
            }
            // A missing asset gives null, which is parsed as an empty string, and isLocal keeps
            // its default of true.
            fetchFrames(fromCache = fromCache, frames = parseFrames(json ?: ""), progress = progress, cancelOnError = cancelOnError)
        } catch (e: Exception) {
            // Any other exception, and a JSONException outside test mode, is dropped without a
            // report.
            if (isTest && e is JSONException) errorHandler?.onError(ErrorType.MalformedJson)
        }
    }

    suspend fun fetchFrames(
        isLocal: Boolean = true,
        fromCache: Boolean = true,
        frames: List<FrameItem> = emptyList(),
        progress: Boolean = false,
        cancelOnError: Boolean = false
    ) {
        // A failure while reading the saved frames is treated as an empty saved list.
        val saved: List<FrameItem> = try {
            withContext(Dispatchers.IO) { context.loadSavedFrames() }
        } catch (e: Exception) {
            ArrayList()
        }
        // Entries with blank URLs are dropped and only the first of each URL is kept, so [a, a,
        // blank] becomes [a]. With no new frames, the saved list is reused.
        val distinct = if (frames.isNotEmpty()) {
            frames.filter { it.url.hasContent() }.distinctBy { it.url }
        } else {
            saved
        }
        // With fromCache false no favorites are read, so every item ends up unmarked.
        val favorites = if (fromCache) {
            withContext(Dispatchers.IO) { loadFavorites(this@FramesViewModel) }
        } else {
            ArrayList()
        }
        // Items are flagged in place. When no new frames came in, these are the saved objects
        // themselves, so saved equals result and nothing is saved again.
        val result = distinct.map { f ->
            f.isInFavorites = favorites.any { it.url == f.url }
            f
        }
        if (isLocal) {
            val groups = withContext(Dispatchers.IO) { context.buildCollections(result) }
            // Groups are republished when they differ from the current value, when that value is
            // empty, or when progress forces a refresh.
            if (getFavorites() != groups || getFavorites().isEmpty() || progress) {
                favoriteList.setValue(null)
                favoriteList.postValue(groups)
            }
        }
        val unchanged = saved == result
        // For example, with cancelOnError true and both saved and result empty, the frame list is
        // left as it is even if it is empty.
        if ((!unchanged || getFrames().isEmpty() || progress) &&
            (saved.isNotEmpty() || result.isNotEmpty() || !cancelOnError)
        ) {
            frameList.setValue(null)
            frameList.postValue(result)
        }
        if (fromCache) {
            val filtered = result.filter { r -> favorites.any { it.url == r.url } }
            if (filteredList.value != filtered || favorites.isEmpty() || progress) {
                filteredList.setValue(null)
                filteredList.postValue(filtered)
            }
        }
        if (!unchanged) {
            withContext(Dispatchers.IO) { context.saveFrames(result) }
        }
        // dataSource.onLoaded is scheduled through postDelayed with 10L after the lists are
        // posted.
        postDelayed(10L) { dataSource?.onLoaded() }
    }
}
