/*
 * Captures BlockedAccountBean as a runtime Type for the response converter.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.reflect.TypeToken

internal class BlockedAccountTypeToken : TypeToken<BlockedAccountBean>()
