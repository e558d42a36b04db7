// Stand-in for Logan (com.dianping.logan, not served by any registry): where Logan keeps its logs.
package com.dianping.logan

/**
 * Holds the builder's settings unchecked; the Logan stub reads only path, while Logan also uses
 * cachePath and the key and IV.
 */
class LoganConfig private constructor(
    val cachePath: String,
    val path: String,
    val encryptKey16: ByteArray?,
    val encryptIV16: ByteArray?
) {
    class Builder {
        private var cachePath = ""
        private var path = ""
        private var key: ByteArray? = null
        private var iv: ByteArray? = null

        fun setCachePath(cachePath: String) = apply { this.cachePath = cachePath }

        fun setPath(path: String) = apply { this.path = path }

        fun setEncryptKey16(key: ByteArray) = apply { this.key = key }

        fun setEncryptIV16(iv: ByteArray) = apply { this.iv = iv }

        fun build() = LoganConfig(cachePath, path, key, iv)
    }
}
