package com.evtavo.diagnosebase.messenger

/**
 * A vehicle request failed; [error] is the server's message.
 */
class ErrorVin(val error: String)
