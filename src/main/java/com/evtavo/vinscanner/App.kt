package com.evtavo.vinscanner

import android.app.Application

/** The VIN scanner module's hold on the application, set when the app starts. */
object App {
    lateinit var app: Application
        private set

    fun onCreate(app: Application) {
        this.app = app
    }
}
