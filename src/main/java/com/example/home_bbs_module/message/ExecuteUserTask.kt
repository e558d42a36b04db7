/*
 * Holds customer id and type strings; taskStatus defaults to 1.
 */
package com.example.home_bbs_module.message

data class ExecuteUserTask(val customerId: String, val type: String, val taskStatus: Int = 1)
