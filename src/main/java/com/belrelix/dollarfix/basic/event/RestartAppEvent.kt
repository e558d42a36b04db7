package com.belrelix.dollarfix.basic.event

/**
 * 重启 APP
 */
class RestartAppEvent : Event() {
}
