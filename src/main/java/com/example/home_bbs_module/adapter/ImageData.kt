package com.example.home_bbs_module.adapter

/** A picture of a post in a list row: its [url] and the row's [position]. */
data class ImageData(val url: String, val position: Int)
