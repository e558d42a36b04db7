/*
 * Subclasses TypeToken so that the String type argument is kept at runtime.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.reflect.TypeToken

class CertificationStringTypeToken : TypeToken<String>() {
}
