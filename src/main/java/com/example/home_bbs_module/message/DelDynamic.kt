/*
 * Holds a numeric Long id; communityId and communityUserId can be omitted and then default to
 * empty strings.
 */
package com.example.home_bbs_module.message

class DelDynamic(
    var id: Long,
    var communityId: String = "",
    var communityUserId: String = ""
)
