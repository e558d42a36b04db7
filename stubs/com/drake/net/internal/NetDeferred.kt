// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): the Deferred that Post/Get return.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

/** A Deferred of a request; it only wraps the coroutine that runs the request. */
class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
