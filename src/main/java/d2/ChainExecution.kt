package d2

import j2.e
import kotlinx.coroutines.CoroutineScope
import n2.h_2

/**
 * Block that runs the interceptor chain for the given request.
 */
internal fun executeChain(chain: e, request: h_2): suspend CoroutineScope.() -> Any? = {
    chain.c(request)
}
