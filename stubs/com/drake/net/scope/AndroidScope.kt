// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): a coroutine scope with catch/finally blocks.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drake.net.NetConfig
import com.drake.net.utils.runMain
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch as startCoroutine

/**
 * Runs one block; an error goes to the [catch] block (or [handleError] without one), then [finally]
 * runs with the error, or null. The scope is cancelled when [lifecycleOwner] reaches [lifeEvent].
 */
open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {
    private var onCatch: (AndroidScope.(Throwable) -> Unit)? = null
    private var onFinally: (AndroidScope.(Throwable?) -> Unit)? = null

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, e -> catch(e) }

    init {
        lifecycleOwner?.let { owner ->
            runMain {
                owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == lifeEvent) cancel()
                })
            }
        }
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        // the last child may end on another thread; finally blocks touch the UI, so they run on the main thread
        startCoroutine(block = block).invokeOnCompletion { runMain { onFinally?.invoke(this, it) } }
        return this
    }

    protected open fun catch(e: Throwable) {
        onCatch?.invoke(this, e) ?: handleError(e)
    }

    /** What happens to an error that no catch block takes: NetConfig.errorHandler. */
    open fun handleError(e: Throwable) {
        NetConfig.errorHandler.onError(e)
    }

    open fun catch(block: AndroidScope.(e: Throwable) -> Unit): AndroidScope {
        onCatch = block
        return this
    }

    open fun finally(block: AndroidScope.(e: Throwable?) -> Unit): AndroidScope {
        onFinally = block
        return this
    }
}
