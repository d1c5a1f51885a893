/*
 * Sends each collected value into the channel tagged with the fixed attempts index, then yields to
 * other coroutines.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class DelayedEmitter(
    private val upstream: SendChannel<IndexedValue<Any?>>,
    private val attempts: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.send(IndexedValue(attempts, value))
        yield()
    }
}
