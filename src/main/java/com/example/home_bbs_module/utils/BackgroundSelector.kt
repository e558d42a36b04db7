/*
 * Picks one of six fixed drawable resource IDs at random, with equal chance for each, for callers
 * that need a varying cover background.
 */
package com.example.home_bbs_module.utils

import com.evtavo.home_bbs.R
import kotlin.random.Random

object BackgroundSelector {

    /**
     * 随机挑选一个背景图资源ID
     */
    fun getRandomBackgroundResId(): Int {
        // The list is rebuilt on every call, and Random.nextInt(size) returns an index from 0 to
        // 5.
        val backgroundResIds = listOf(
            R.drawable.bg_dynamic_cover_1,
            R.drawable.bg_dynamic_cover_2,
            R.drawable.bg_dynamic_cover_3,
            R.drawable.bg_dynamic_cover_4,
            R.drawable.bg_dynamic_cover_5,
            R.drawable.bg_dynamic_cover_6
        )
        // 使用 Kotlin 标准库的 Random.nextInt()
        return backgroundResIds[Random.nextInt(backgroundResIds.size)]
    }
}
