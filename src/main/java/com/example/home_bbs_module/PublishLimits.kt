package com.example.home_bbs_module

/** The longest text a post may have. */
const val DYNAMIC_TILTSTR_MAXLEN = 2000
