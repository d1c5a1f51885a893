/*
 * Waits 10 ms, then calls fetchFrames and then loadFramesJson with the caller's flags.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun FramesViewModel.enqueueWork(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean, key: String, lastFlag: Boolean) {
    delay(10L)
    fetchFrames(firstFlag, secondFlag, emptyList(), thirdFlag, true)
    loadFramesJson(key, firstFlag, secondFlag, thirdFlag, lastFlag)
}
