package com.belrelix.dollarfix.df51.mine.scene.message

/**
 * Asks for one page of the signed-in user's own posts (answered with a MineDynamicListBean).
 */
data class GetDynamicList(val page: Int)
