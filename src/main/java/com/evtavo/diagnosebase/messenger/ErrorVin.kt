package com.evtavo.diagnosebase.messenger

/**
 * Result of a vehicle add/update that the server or the network refused; error is its message.
 */
class ErrorVin(val error: String?)
