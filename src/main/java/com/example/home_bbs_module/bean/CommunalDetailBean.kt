/*
 * kotlinx.serialization model whose records list has no default, so it must be present when
 * decoding.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

@Serializable
data class CommunalDetailBean(val records: List<RecordDetail>) {


}
