package com.example.home_bbs_module.message

data class CancelLike(val id: Long, val isComments: Boolean)
