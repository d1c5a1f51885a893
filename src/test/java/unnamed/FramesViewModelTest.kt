/*
 * Drives the frames view model end to end under Robolectric. A local HTTP server serves the bytes
 * held in body, and every load, error and completion is captured through the error handler, data
 * source and frames observer wired in setUp. JUnit builds a fresh instance per test, so the
 * server, view model and capture lists start empty each time. The paused main looper only runs
 * posted work when idle advances its clock. Tests compare the captured sequences, the view model's
 * live values and the saved frames with the expected outcome.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import dev.jahir.frames.data.db.FramesDatabase
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FramesViewModelTest {
    val app = RuntimeEnvironment.getApplication()
    val owner = Robolectric.buildActivity(Activity::class.java).setup()
    val vm = FramesViewModel(app)
    val frames = ArrayList<List<FrameItem>?>()
    val errors = ArrayList<ErrorType>()
    var loaded = 0
    /**
     * Read by the handler on each request, so reassigning it mid-test changes what later remote
     * loads receive.
     */
    var body = app.assets.open("frames.json").readBytes()
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    lateinit var url: String
    val sea = FrameItem("Sea", "https://example.com/sea.png", "Blue")
    val asset = "file:///android_asset/frames.json"

    @Before
    fun setUp() {
        // Clears the database singleton so the favorites test can see it created on first use
        // rather than reused from an earlier test.
        FramesDatabase.instance = null
        server.createContext("/") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { o -> o.write(body) } }
        server.start()
        // Port 0 made the server bind a free port, so the URL is built from the bound address
        // after start. The path part is ignored because the context matches every path.
        url = "http://127.0.0.1:${server.address.port}/f.json"
        vm.errorHandler = object : ErrorHandler { override fun onError(error: ErrorType) { errors += error } }
        vm.dataSource = object : DataSource { override fun onLoaded() { loaded++ } }
        vm.observeFrames(owner.get()) { frames += it }
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Advances the paused main looper's clock by ms and runs whatever falls due. With 0, only
     * tasks that are already due run.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun load(path: String, progress: Boolean = false) {
        runBlocking { vm.loadFramesJson(path, true, progress, false, true) }
        // 20 ms is enough for the delayed onLoaded callback, which the remote test shows does not
        // fire at 0 ms.
        idle(20)
    }

    @Test
    fun favoritesFollowTheTableAndTheDatabaseIsKept() {
        FramesViewModel.addFavorite(vm, sea)
        val db = FramesDatabase.instance
        FramesViewModel.addFavorite(vm, FrameItem("B", "b", ""))
        FramesViewModel.removeFavorite(vm, sea)
        // Only the entry with URL b remains, so removing sea deleted its row and left the other
        // one.
        assertEquals(listOf(FavoriteEntity("b")), FramesViewModel.loadFavorites(vm))
        assertNotNull(db)
        assertSame(db, FramesDatabase.instance)
    }

    @Test
    fun remotePathPublishesDistinctFramesThenOnLoaded() {
        FramesViewModel.addFavorite(vm, sea)
        runBlocking { vm.loadFramesJson(url, true, false, false, true) }
        // Before idling, only the observer's initial null has arrived, because the parsed list is
        // posted to the main looper.
        assertEquals(listOf(null), frames)
        idle()
        assertEquals(listOf(null, listOf(sea)), frames)
        // True because sea was stored as a favorite before the load.
        assertTrue(frames[1]!![0].isInFavorites)
        assertEquals(listOf(sea), vm.favoriteList.value)
        assertEquals(listOf(sea), vm.filteredList.value)
        assertEquals(listOf(sea), app.loadSavedFrames())
        assertEquals(0, loaded)
        idle(20)
        assertEquals(1, loaded)
    }

    @Test
    fun unchangedReloadIsNotRepublished() {
        load(url)
        load(url)
        // The list holds null plus one list, because the second load with equal content is not
        // republished. onLoaded still fires for both loads.
        assertEquals(2, frames.size)
        assertEquals(2, loaded)
    }

    @Test
    fun assetPathLoadsTheSameWay() {
        load(asset)
        assertEquals(listOf(null, listOf(sea)), frames)
        assertEquals(1, loaded)
    }

    @Test
    fun offlineRemotePathReportsNoNetworkAndUsesSavedFrames() {
        val a = FrameItem("A", "u1", "C")
        app.saveFrames(listOf(a))
        // With no active network, the remote path is expected to report NoNetwork and fall back to
        // the list saved at the start.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        load(url)
        assertEquals(listOf(ErrorType.NoNetwork), errors)
        assertEquals(listOf(a), vm.frameList.value)
        assertEquals(listOf(a), vm.favoriteList.value)
    }

    @Test
    fun malformedJsonReportsAndKeepsListsAndBlankPathDoesNothing() {
        load(asset)
        body = "[{oops".toByteArray()
        load(url)
        // A blank path is expected to do nothing: no error, no emission and no onLoaded, so loaded
        // stays at 1 from the first asset load.
        load(" ")
        assertEquals(listOf(ErrorType.MalformedJson), errors)
        assertEquals(2, frames.size)
        assertEquals(listOf(sea), vm.frameList.value)
        assertEquals(listOf(sea), vm.favoriteList.value)
        assertEquals(1, loaded)
    }

    @Test
    fun startLoadRunsOnViewModelScope() {
        FramesViewModel.startLoad(vm, url, true, true)
        // startLoad runs off the test thread, so the loop polls up to 300 times, advancing the
        // looper 5 ms and sleeping 10 ms of real time each pass, about three seconds at most.
        for (i in 0 until 300) {
            if (loaded > 0) break
            idle(5)
            Thread.sleep(10)
        }
        assertEquals(listOf(null, listOf(sea)), frames)
        assertEquals(1, loaded)
    }

    @Test
    fun observersGetEachValueUntilOwnerDestroyed() {
        val favs = ArrayList<List<FrameItem>?>()
        val all = ArrayList<Any?>()
        vm.observeFavorites(owner.get()) { favs += it }
        vm.addObserver(object : DataObserver { override fun onChanged(value: Any?) { all += value } })
        load(asset)
        assertEquals(listOf(null, listOf(sea)), favs)
        // For one load, the plain observer sees these six values in this order, while each
        // lifecycle-bound observer sees two.
        assertEquals(listOf(null, null, null, listOf(sea), listOf(sea), emptyList<FrameItem>()), all)
        owner.pause().stop().destroy()
        load(asset, true)
        assertEquals(2, frames.size)
        assertEquals(2, favs.size)
        // After the owner is destroyed, the lifecycle observers get nothing more, but the plain
        // observer gets the same six values again: 6 + 6 = 12.
        assertEquals(12, all.size)
    }

    @Test
    fun enqueueWorkUsesSavedFramesThenFetchedJson() {
        val a = FrameItem("A", "u1", "C")
        app.saveFrames(listOf(a))
        runBlocking { vm.enqueueWork(true, true, false, url, true) }
        idle(20)
        // Saved frames are published before the fetched JSON replaces them, and the fetched list
        // is then saved in their place.
        assertEquals(listOf(null, null, listOf(a), listOf(sea)), frames)
        assertEquals(listOf(sea), app.loadSavedFrames())
    }

    @Test
    fun lookupByNameFindsSavedFrame() = runBlocking {
        app.saveFrames(listOf(sea))
        assertEquals(sea, vm.lookupByName("Sea"))
        assertNull(vm.lookupByName("Nope"))
        assertNull(vm.lookupByName(null))
    }
}
