/*
 * Kotlin helpers for several features. A network constraint turns connection changes from the
 * platform callback into MetState or NotMetState values and sends them on a producer channel. The
 * file also holds billing query types, image fetch types with MIME resolution, a database change
 * tracker based on SQLite's total_changes, and the coroutine that sends an icon request.
 * NetworkStateTracker holds the shared state: update writes currentState and notifies a snapshot
 * of the listeners under lock. Removing the last listener unregisters the callback, so
 * startTracking must have registered it before then.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import java.io.InputStream
import java.net.URLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * The closed set of outcomes a constraint reports: MetState, or NotMetState with a reason code.
 */
sealed class ConstraintState

object MetState : ConstraintState()

/**
 * As a data class, two NotMetState values with the same reason compare equal.
 */
data class NotMetState(val reason: Int) : ConstraintState()

/** The network constraint: not met while there is no connection. */
class ConstraintWatcher(val tracker: NetworkStateTracker, val reason: Int) {
    /**
     * A true result means the constraint is not met; for example, connected=false gives true, and
     * StateListener turns that into NotMetState(reason).
     */
    fun isConstrained(connected: Boolean) = !connected
}

/**
 * Bridges tracker callbacks into a channel, sending one ConstraintState for each change it is told
 * about.
 */
class StateListener(private val controller: ConstraintWatcher, private val scope: ProducerScope<ConstraintState>) {
    fun onStateChanged(connected: Boolean) {
        // trySend never suspends, so it can run inside the tracker's synchronized block; when the
        // channel is closed or full, the state is dropped instead of delivered.
        scope.trySend(if (controller.isConstrained(connected)) NotMetState(controller.reason) else MetState)
    }
}

/** Follows the connection through the platform's network callback while it has listeners. */
class NetworkStateTracker(private val context: Context) {
    /**
     * The non-null assertion throws NullPointerException at construction if getSystemService
     * returns null.
     */
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Guards listeners and currentState; both update and removeListener take it.
     */
    val lock = Any()
    /**
     * LinkedHashSet keeps insertion order and ignores a listener that is added twice.
     */
    val listeners = LinkedHashSet<StateListener>()
    /**
     * Holds the last connectivity the callback reported; it stays false until the first report.
     */
    var currentState = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        // Connected means the network advertises internet capability, so a network without
        // NET_CAPABILITY_INTERNET reports false.
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            update(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))

        // Losing the default network reports disconnected.
        override fun onLost(network: Network) = update(false)
    }

    /**
     * Reads availability straight from the context; it neither updates currentState nor notifies
     * listeners.
     */
    fun readSystemState() = context.isNetworkAvailable()

    /**
     * Follows only the system's default network, so changes on other networks never reach update.
     */
    fun startTracking() = connectivity.registerDefaultNetworkCallback(callback)

    fun removeListener(listener: StateListener) = synchronized(lock) {
        // remove returns false for an unknown listener, so only the removal that empties the set
        // unregisters, and a repeat call after that does nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) connectivity.unregisterNetworkCallback(callback)
    }

    private fun update(connected: Boolean) = synchronized(lock) {
        currentState = connected
        // toList copies the set first, so a listener that removes itself inside onStateChanged
        // does not break the loop; the lock is reentrant, so that removal on the same thread goes
        // through.
        listeners.toList().forEach { it.onStateChanged(connected) }
    }
}

/**
 * A process-wide singleton whose private constructor leaves get() as the only way to reach the one
 * instance.
 */
class WorkLog private constructor() {
    fun debug(tag: String, message: String) {
        // Forwards to android.util.Log at debug level, with no filtering of its own.
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLog()

        fun get() = instance
    }
}

/**
 * Log tag strings for the tracker and for the network constraint controller.
 */
object ConstraintTrackerLog {
    const val TAG = "ConstraintTracker"
}

object NetworkRequestLog {
    const val TAG = "NetworkRequestConstraintController"
}

/**
 * A query's product type and product ids, compared by value.
 */
data class QueryParams(val type: String, val ids: List<String>)

/**
 * The store's reply: a response code and the products it returned.
 */
data class QueryResult(val code: Int, val products: List<String>)

/** Completes its target with the store's answer. */
class ResultCallback(private val kind: Byte) {
    /**
     * Null until a caller sets it; a result that arrives before then is dropped.
     */
    var target: CompletableDeferred<QueryResult>? = null

    fun onResult(result: QueryResult) {
        // complete returns false and changes nothing once the deferred already holds a value, so
        // only the first result counts.
        target?.complete(result)
    }
}

class BillingHelper(var client: ClientWrapper?) {
    /**
     * Empty until a query succeeds; queryProducts replaces the whole list instead of merging into
     * it.
     */
    var products: List<String> = emptyList()

    suspend fun queryProducts(ids: ArrayList<String>, type: String) {
        // When queryStore yields null, products keeps its previous value.
        queryStore(QueryParams(type, ids))?.let { products = it.products }
    }
}

class ChannelFlowSource<T>(private val flow: Flow<T>) {
    /**
     * Suspends until the upstream flow completes, forwarding each element with send, which waits
     * while the channel is full.
     */
    suspend fun collectTo(scope: ProducerScope<T>) = flow.collect { scope.send(it) }
}

class FlowWrapper<T>(val upstream: Flow<T>)

class ValueHolder(val value: Any?)

/** The asset folders that the platform adds to every app. */
object AssetFilters {
    val excluded = listOf("images", "sounds", "webkit")
}

class NetworkImageFetcher(val url: String) {
    fun readBody(body: InputStream) = BufferedSource(body)

    companion object {
        /** The content type without its parameters, or the type that the url's extension names. */
        fun resolveMimeType(url: String, contentType: String?): String? =
            contentType?.substringBefore(';')?.trim() ?: URLConnection.guessContentTypeFromName(url.substringBefore('?'))
    }
}

class Headers(private val values: Map<String, String>) {
    /**
     * Header names match regardless of case, and the first match in the map's iteration order
     * wins; the result is null when no header matches.
     */
    fun contentType() = values.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
}

/**
 * body is nullable, so readers must check it before use.
 */
class FetchResponse(val body: InputStream?, val headers: Headers)

enum class DataOrigin { NETWORK }

/**
 * source() returns the same instance on every call.
 */
class FetchResult(val source: BufferedSource, val mimeType: String?, val origin: DataOrigin) : SourceProvider {
    override fun source() = source
}

class ItemEntry

/**
 * Holds at most one listener; setting another one replaces it.
 */
class ListenerHost {
    var listener: Listener? = null

    interface Listener {
        fun onItem(entry: ItemEntry, flag: Boolean)
    }
}

/**
 * A coroutine context element keyed by its companion, so context[TransactionMarker] tells whether
 * a marker is present.
 */
class TransactionMarker : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<TransactionMarker>
}

/**
 * An alias only; a DatabaseConnection is a plain SQLiteDatabase.
 */
typealias DatabaseConnection = SQLiteDatabase

interface RefreshCallback {
    fun onRefreshDone()
}

/** Tells whether a database changed since its last refresh. */
class ChangeTracker(private val database: Database) {
    /**
     * Starts at 0, so the first refresh reports a change whenever total_changes is not 0.
     */
    private var lastChanges = 0L

    /**
     * Always reads through the writable connection.
     */
    fun refresh() = refreshWith(database.helper.writableDatabase)

    fun refreshWith(connection: DatabaseConnection): Boolean {
        // In a transaction, so that the count is read on the connection that writes.
        connection.beginTransaction()
        val changes = try {
            // total_changes() counts the rows changed on this connection since it opened; for
            // example, after a refresh that saw 3, a read of 5 returns true and a repeat read of 5
            // returns false.
            connection.compileStatement("SELECT total_changes()").use { it.simpleQueryForLong() }
        } finally {
            // The transaction is never marked successful, so it rolls back; it only read, so
            // nothing is lost.
            connection.endTransaction()
        }
        val changed = changes != lastChanges
        // lastChanges takes the new count whether or not it changed, so each change is reported
        // once.
        lastChanges = changes
        return changed
    }
}

/** Sends the icon request mail, then lets a new request start. */
class SelectionJob(
    private val fragment: ViewFragment,
    private val apps: ArrayList<*>,
    private val host: ViewFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only host and apps reach Mailer.send, with 0 as the third argument.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            Mailer.send(host, apps, 0)
        } finally {
            // finally resets the flag even when Mailer.send throws, so a failed send cannot block
            // later requests.
            RequestState.inProgress = false
        }
    }
}
