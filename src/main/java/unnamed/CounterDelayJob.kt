package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CounterDelayJob(
    private val host: LimitHost,
    // Selects one of several merged variants; all of them behave the same.
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 50 ms before notifying; nothing is sent if host.callback is null.
        delay(50L)
        host.callback?.onLimitChanged(LimitSettings(LimitType.COUNT_LIMITED, -1, 0L, 4), false)
    }
}
