package com.example.home_bbs_module.bean

/**
 * The score picked in LikeDialog (1 to 5).
 */
data class LikeDialogBean(val fraction: Int)
