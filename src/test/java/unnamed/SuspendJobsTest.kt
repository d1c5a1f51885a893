/*
 * Exercises a set of small suspending helpers one at a time, each under runBlocking with the
 * Robolectric application context. timed wraps a block and asserts a wall-clock minimum, which is
 * how the delay-based jobs are checked. Channels and flows collect what the producers and emitters
 * send. The network test drives one shared ConnectivityManager shadow to check that concurrent
 * trackers share a single callback. The database tests build WorkDatabase instances and write the
 * workspec table through raw SQL.
 */
package unnamed

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import androidx.work.impl.WorkDatabase
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class SuspendJobsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * The clock is read before the block starts, so the check only proves the block took at least
     * ms; it sets no upper bound.
     */
    private fun <T> timed(ms: Long, b: suspend CoroutineScope.() -> T): T = runBlocking {
        val t = System.currentTimeMillis()
        b().also { assertTrue(System.currentTimeMillis() - t >= ms) }
    }

    @Test
    fun counterDelayJob() {
        val h = LimitHost()
        var got: Any? = null
        // Runs once with no callback set, to show the delay still happens and nothing fails when
        // there is no one to notify.
        timed(50) { CounterDelayJob(h, 0)(this) }
        h.callback = object : LimitHost.Callback {
            override fun onLimitChanged(settings: LimitSettings, changed: Boolean) { got = listOf(settings, changed) }
        }
        timed(50) { CounterDelayJob(h, 1)(this) }
        // Only the second run reaches the callback, which receives these settings and false.
        assertEquals(listOf(LimitSettings(LimitType.COUNT_LIMITED, -1, 0, 4), false), got)
    }

    @Test
    fun delayedEmitter() = runBlocking {
        val ch = Channel<IndexedValue<Any?>>(Channel.UNLIMITED)
        // Both values carry index 3, the one given at construction, not a running count.
        DelayedEmitter(ch, 3).run { emit("a"); emit(2) }
        assertEquals(IndexedValue(3, "a"), ch.receive())
        assertEquals(IndexedValue(3, 2), ch.receive())
    }

    @Test
    fun trackNetworkState() = runBlocking {
        val cm = shadowOf(ctx.getSystemService(ConnectivityManager::class.java))
        val w = ConstraintWatcher(NetworkStateTracker(ctx), 5)
        // Each call starts its own producer on the same watcher, and the unlimited buffer keeps
        // sends from suspending.
        val track = { produce(capacity = Channel.UNLIMITED) { trackNetworkState(w) } }
        val a = track()
        val b = track()
        assertEquals(MetState, a.receive())
        assertEquals(MetState, b.receive())
        // Two active trackers register only one network callback.
        assertEquals(1, cm.networkCallbacks.size)
        // Losing the network sends NotMetState carrying the 5 given to the watcher.
        cm.networkCallbacks.first().onLost(ShadowNetwork.newInstance(1))
        assertEquals(NotMetState(5), a.receive())
        // The delay lets cancellation finish. While b is still collecting, the callback stays
        // registered until b is cancelled too.
        a.cancel(); delay(20)
        assertEquals(1, cm.networkCallbacks.size)
        b.cancel(); delay(20)
        assertTrue(cm.networkCallbacks.isEmpty())
        // With no active network, a new tracker's first state is already NotMetState.
        cm.setActiveNetworkInfo(null)
        val c = produce<ConstraintState> { trackNetworkState(ConstraintWatcher(NetworkStateTracker(ctx), 6)) }
        assertEquals(NotMetState(6), c.receive())
        c.cancel()
    }

    @Test
    fun reportConstraintTimeout() {
        // The timeout state, carrying 7, is sent only after at least one second.
        assertEquals(NotMetState(7), timed(1000) { produce { reportConstraintTimeout(this) }.receive() })
    }

    @Test
    fun queryStore() = runBlocking {
        val h = BillingHelper(null)
        // Without a client, the query gives null rather than an empty result.
        assertNull(h.queryStore(QueryParams("inapp", listOf("a"))))
        h.client = ClientWrapper(QueryArgs(h, 3))
        assertEquals(QueryResult(0, emptyList()), h.queryStore(QueryParams("inapp", listOf("a"))))
        h.client!!.products.add("a")
        h.queryInAppProducts(arrayListOf("a", "b"))
        // Of a and b, only a is known to the client, so only a ends up in products.
        assertEquals(listOf("a"), h.products)
    }

    @Test
    fun delegates() = runBlocking {
        assertEquals(listOf(1, 2), produce { collectInto(ChannelFlowSource(flowOf(1, 2))) }.toList())
        assertEquals(listOf(3), flow { collectUpstream(FlowWrapper(flowOf(3))) }.toList())
        assertEquals(listOf(4), flow { emitValue(this, 4) }.toList())
        assertEquals(2, invokeBlock({ x: Int -> x + 1 }, 1))
        assertEquals("v", invokeWithHeldValue({ it }, ValueHolder("v")))
        assertEquals(6, invokeBlockWith({ x: Int -> x * 2 }, 3))
    }

    @Test
    fun listAssets() = runBlocking {
        val all = listAssets(ctx, "", false).toList()
        val kept = listAssets(ctx, "", true).toList()
        assertTrue("frames.json" in kept && all.any { it.startsWith("webkit") })
        // The filtered listing equals the full one minus entries starting with images or webkit.
        assertEquals(all.filterNot { it.startsWith("images") || it.startsWith("webkit") }, kept)
        // error throws IllegalStateException from getAssets, and listAssets is expected to answer
        // with an empty list instead of failing.
        assertEquals(0, listAssets(object : ContextWrapper(ctx) { override fun getAssets(): AssetManager = error("") }, "", false).size)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun fetchResult() = runBlocking {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val f = NetworkImageFetcher("https://h/a.png?x=1")
        // The parameter after the semicolon in content-type is dropped, leaving image/webp.
        val r = f.fetchResult(FetchResponse(png.inputStream(), Headers(mapOf("content-type" to "image/webp; q=1"))))
        assertEquals("image/webp", r.mimeType)
        assertEquals(DataOrigin.NETWORK, r.origin)
        assertArrayEquals(png, r.source.readBytes())
        val no = Headers(emptyMap())
        val r2 = f.fetchResult(FetchResponse(png.inputStream(), no))
        // With no content-type, the type follows the .png extension of the URL, and the query
        // string is ignored.
        assertEquals("image/png", r2.mimeType)
        val opts = DecodeOptions(ctx, Dimensions(PixelSize(3), PixelSize(2)), ScaleMode.FIT, DecodePrecision.EXACT, HashMap())
        // Kind 8 decodes the fetched source to a 3x2 target, and the bitmap keeps its 3x2 size.
        val d = TaskDispatcher(BitmapTask(opts, r2, ExifOwner()), 8).execute() as DecodeResult
        val bmp = (d.image.drawable as BitmapDrawable).bitmap
        assertEquals(3 to 2, bmp.width to bmp.height)
        // A response without a body fails with this exact message.
        val e = assertThrows(IllegalStateException::class.java) { runBlocking { f.fetchResult(FetchResponse(null, no)) } }
        assertEquals("body == null", e.message)
    }

    @Test
    fun notifyListenerDelayed() {
        val h = ListenerHost()
        val e = ItemEntry()
        timed(50) { h.notifyListenerDelayed(e) }
        var got: Any? = null
        h.listener = object : ListenerHost.Listener {
            override fun onItem(entry: ItemEntry, flag: Boolean) { got = listOf(entry, flag) }
        }
        timed(50) { h.notifyListenerDelayed(e) }
        assertEquals(listOf(e, false), got)
    }

    @Test
    fun runInTransaction() {
        val e = assertThrows(IllegalStateException::class.java) { runBlocking { runInTransaction { 1 } } }
        assertEquals("Expected a TransactionElement in the CoroutineContext but none was found.", e.message)
        // Inside a context holding a TransactionMarker, the block runs and its value 5 is
        // returned.
        assertEquals(5, runBlocking(TransactionMarker()) { runInTransaction { 5 } })
    }

    @Test
    fun changeTracker() = runBlocking {
        val db = DatabaseUtils.databaseBuilder(ctx, WorkDatabase::class.java, null).build()
        val c = db.helper.writableDatabase
        val t = ChangeTracker(db)
        var done = 0
        val cb = object : RefreshCallback { override fun onRefreshDone() { done++ } }
        t.refreshAndNotify(cb)
        c.execSQL("INSERT INTO workspec VALUES ('a', 0)")
        // The first refresh after the insert reports a change; the second, with nothing new,
        // reports none.
        assertTrue(t.refreshWithConnection(c) as Boolean)
        assertFalse(t.refreshWithConnection(c) as Boolean)
        c.execSQL("UPDATE workspec SET state = 1")
        t.refreshAndNotify(cb)
        // False because refreshAndNotify above already consumed the update.
        assertFalse(t.refreshWithConnection(c) as Boolean)
        assertThrows(Exception::class.java) { runBlocking { ChangeTracker(WorkDatabase()).refreshAndNotify(cb) } }
        // Three callbacks: the two refreshes plus the failing one on an unbuilt database, so the
        // callback runs even when the refresh throws.
        assertEquals(3, done)
        c.close()
    }
}
