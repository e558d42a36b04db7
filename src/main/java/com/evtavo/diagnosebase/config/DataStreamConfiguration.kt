package com.evtavo.diagnosebase.config

/** How data streams are shown: graphs on one page and rows a page asks the module for. */
object DataStreamConfiguration {
    fun getGraphPageNum(): Int = 4

    fun getPageItemCount(): Int = 10
}
