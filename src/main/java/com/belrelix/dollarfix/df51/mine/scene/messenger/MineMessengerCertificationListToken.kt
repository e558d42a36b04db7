/*
 * Subclassing TypeToken keeps the full generic list type available at runtime for the converter.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.bean.CertificationBean
import com.drake.net.reflect.TypeToken

class MineMessengerCertificationListToken : TypeToken<MutableList<CertificationBean>>()
