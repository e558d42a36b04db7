package com.belrelix.dollarfix.df51.mine.bean

/**
 * A saved post draft: the community module's draft, as the drafts list reads it back.
 */
typealias SaveCreateDynamicBean = com.example.home_bbs_module.bean.SaveCreateDynamicBean
