/*
 * Suspend helpers that turn callbacks, trackers and flows into coroutine steps. A
 * network-constraint producer adds a listener to a shared tracker and sends met or not-met states
 * until it is closed. A store query, asset listing, fetch-result builder, delayed timeout report,
 * transaction-context check and lazily built shared database used for a name lookup make up the
 * rest. The remaining functions hand their work straight to a block, collector or tracker.
 */
package unnamed

import android.content.Context
import dev.jahir.frames.data.db.FramesDatabase
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * All registration happens under tracker.lock, so the first-listener check, the initial read and
 * startTracking cannot interleave with another listener joining. A listener already in the set is
 * not added again and sends nothing. The producer then stays open until it is closed, and
 * awaitClose removes the listener.
 */
suspend fun ProducerScope<ConstraintState>.trackNetworkState(controller: ConstraintWatcher) {
    val listener = StateListener(controller, this)
    val tracker = controller.tracker
    synchronized(tracker.lock) {
        if (tracker.listeners.add(listener)) {
            // The first listener reads the current state and starts tracking
            if (tracker.listeners.size == 1) {
                tracker.currentState = tracker.readSystemState()
                WorkLog.get().debug(ConstraintTrackerLog.TAG, "${tracker.javaClass.simpleName}: initial state = ${tracker.currentState}")
                tracker.startTracking()
            }
            // The state is judged against the tracker's shared currentState. For example, if
            // isConstrained returns true, the channel gets NotMetState carrying controller.reason;
            // otherwise it gets MetState.
            val value = if (controller.isConstrained(tracker.currentState)) {
                NotMetState(controller.reason)
            } else {
                MetState
            }
            // trySend does not suspend, which matters because this runs inside a synchronized
            // block.
            trySend(value)
        }
    }
    awaitClose {
        controller.tracker.removeListener(listener)
    }
}

/**
 * When client is null this returns null without querying. Otherwise it suspends until the callback
 * completes the deferred, and it waits until cancelled if that never happens.
 */
suspend fun BillingHelper.queryStore(params: QueryParams): QueryResult? {
    val storeClient = client ?: return null
    val deferred = CompletableDeferred<QueryResult>()
    val callback = ResultCallback(10.toByte())
    callback.target = deferred
    storeClient.queryAsync(callback, params)
    return deferred.await()
}

suspend fun BillingHelper.queryInAppProducts(items: ArrayList<String>) {
    queryProducts(items, "inapp")
}

suspend fun <T> ProducerScope<T>.collectInto(source: ChannelFlowSource<T>) {
    source.collectTo(this)
}

suspend fun <T> FlowCollector<T>.collectUpstream(source: FlowWrapper<T>) {
    source.upstream.collect(this)
}

suspend fun <T, R> invokeBlock(block: suspend (T) -> R, value: T): R {
    return block(value)
}

suspend fun <R> invokeWithHeldValue(block: suspend (Any?) -> R, holder: ValueHolder): R {
    return block(holder.value)
}

suspend fun listAssets(context: Context, path: String, filter: Boolean): Array<String> {
    return try {
        // A null listing becomes an empty array, and any exception thrown while listing or
        // filtering also yields an empty array.
        var names = context.getAssets().list(path) ?: arrayOf()
        if (filter) {
            val kept = ArrayList<String>()
            for (name in names) {
                // Skip names that match any of the excluded patterns
                var excluded = false
                for (pattern in AssetFilters.excluded) {
                    // The match is a case-sensitive prefix test, so a pattern "ab" excludes "abc"
                    // but not "Abc".
                    if (name.startsWith(pattern, false)) {
                        excluded = true
                        break
                    }
                }
                if (!excluded) {
                    kept.add(name)
                }
            }
            names = kept.toTypedArray()
        }
        names
    } catch (e: Exception) {
        arrayOf<String>()
    }
}

suspend fun NetworkImageFetcher.fetchResult(response: FetchResponse): FetchResult {
    // A response without a body throws instead of producing a result.
    val body = response.body ?: throw IllegalStateException("body == null")
    val source = readBody(body)
    val mimeType = NetworkImageFetcher.resolveMimeType(url, response.headers.contentType())
    return FetchResult(source, mimeType, DataOrigin.NETWORK)
}

suspend fun reportConstraintTimeout(channel: ProducerScope<ConstraintState>) {
    // After the 1000 ms wait it sends NotMetState(7) without checking whether a state was already
    // sent. A failed trySend on a closed channel is ignored.
    delay(1000L)
    WorkLog.get().debug(NetworkRequestLog.TAG, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
    channel.trySend(NotMetState(7))
}

suspend fun <T, R> invokeBlockWith(block: suspend (T) -> R, value: T): R {
    return block(value)
}

suspend fun ListenerHost.notifyListenerDelayed(entry: ItemEntry) {
    // Waits 50 ms, then reports the entry with false. Nothing happens if listener is null.
    delay(50L)
    listener?.onItem(entry, false)
}

suspend fun <R> CoroutineScope.runInTransaction(block: suspend () -> R): R {
    // The block must run inside a transaction context
    if (coroutineContext[TransactionMarker.Key] == null) {
        throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
    return block()
}

suspend fun ChangeTracker.refreshWithConnection(connection: DatabaseConnection): Any? {
    return refreshWith(connection)
}

suspend fun ChangeTracker.refreshAndNotify(callback: RefreshCallback) {
    try {
        // onRefreshDone runs even when refresh throws, and the exception still propagates
        // afterwards.
        refresh()
    } finally {
        callback.onRefreshDone()
    }
}

suspend fun <T> emitValue(collector: FlowCollector<T>, value: T) {
    collector.emit(value)
}

suspend fun FramesViewModel.lookupByName(name: String?): FrameItem? {
    // A null name returns null before the database is touched.
    name ?: return null
    val env = context
    // Builds the database on first use, one thread at a time, and caches it in FramesDatabase.instance;
    // the application name is used as the file name when present, otherwise "Frames".
    val db = synchronized(FramesDatabase) {
        var db = FramesDatabase.instance
        if (db == null) {
            val applicationContext = env.applicationContext
            val appName = env.getApplicationInfo().name
            var dbName = "Frames"
            if (appName != null) dbName = appName
            val builder = DatabaseUtils.databaseBuilder(applicationContext, FramesDatabase::class.java, dbName)
            builder.configure()
            db = builder.build()
            FramesDatabase.instance = db
        }
        db
    }
    val dao = db.wallpapersDao()
    // A null DAO returns null instead of running the query.
    dao ?: return null
    return QueryHelper.M(dao.database, true, false, QueryBlock(name, 6.toByte())) as FrameItem?
}
