package unnamed

import kotlinx.coroutines.delay

suspend fun DataLoader.enqueueWork(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, key: String, lastFlag: Boolean) {
    // Waits 10 ms, then refreshes before fetching, so the fetch runs after the refresh.
    delay(10L)
    refresh(firstFlag, secondFlag, LoadOrigin.DEFAULT, thirdFlag, true)
    fetch(key, firstFlag, secondFlag, thirdFlag, lastFlag)
}
