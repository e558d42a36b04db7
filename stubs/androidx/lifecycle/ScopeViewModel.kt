// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): scopes of a ViewModel, cancelled when it is cleared.
package androidx.lifecycle

import com.drake.net.scope.AndroidScope
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/** A scope cancelled when this ViewModel is cleared (its tags that are Closeable are closed then). */
fun ViewModel.scopeLife(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope {
    val scope = AndroidScope(dispatcher = dispatcher)
    setTagIfAbsent(scope.toString(), Closeable { scope.cancel() })
    return scope.launch(block)
}

fun ViewModel.scopeNetLife(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    scopeLife(dispatcher, block)
