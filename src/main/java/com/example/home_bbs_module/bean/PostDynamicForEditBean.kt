/*
 * Carries the editable fields of a post; the lists stay mutable, and only classifyIds has no
 * default, so every construction must supply it.
 */
package com.example.home_bbs_module.bean

data class PostDynamicForEditBean(
    val id: String = "",
    val title: String = "",
    val content: String = "",
    val topicNames: MutableList<String> = mutableListOf<String>(),
    val users: MutableList<User> = mutableListOf<User>(),
    val classifyIds: MutableList<Int>,
    val visibleRange: Int = 1,
    val communityIds: MutableList<Int> = mutableListOf<Int>(),
    val fileType: Int = 1,
) {

    data class User(
        val id: Int = 0,
        val userName: String = "",
    )
}
