package com.example.home_bbs_module.message

/** states: 1 public, 2 private (visibleRange of the dynamic). */
data class SetDynamicStates(val id: Long, val states: Int)
