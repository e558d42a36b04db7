/*
 * A message holding a comment id and a position, both required.
 */
package com.example.home_bbs_module.message

data class DelComment(val id: Long, val position: Int)
