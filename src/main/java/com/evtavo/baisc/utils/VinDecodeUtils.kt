/*
 * Checks a vehicle identification number against a 17-character pattern, then gets the maker by
 * passing its first three characters to the database DAO and the model year from its tenth
 * character. Invalid input gives null or an empty string.
 */
package com.evtavo.baisc.utils

import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.MakerEntity
import com.evtavo.baisc.db.roomdao.MakerDao

object VinDecodeUtils {
    fun getCarMake(vin: String): MakerEntity? {
        // The DAO is read before validation; a null DAO also gives null.
        val dao: MakerDao? = EvtaVoDBManager.db.makerDao
        if (!regexVinCode(vin)) {
            return null
        }
        if (dao != null) {
            val substring = vin.substring(0, 3)
            return dao.getWmiQueryMakerName(substring)
        }
        return null
    }

    fun getModelYear(vin: String): String {
        if (!regexVinCode(vin)) {
            return ""
        }
        // Index 9 is the tenth character. T to Y map to 1996–2000, 1 to 9 to 2001–2009, and A
        // onward to 2010 onward, while 0 and unlisted letters such as U or Z give an empty string.
        val code: String = vin.substring(9, 10)
        return when (code) {
            "1" -> "2001"
            "2" -> "2002"
            "3" -> "2003"
            "4" -> "2004"
            "5" -> "2005"
            "6" -> "2006"
            "7" -> "2007"
            "8" -> "2008"
            "9" -> "2009"
            "A" -> "2010"
            "B" -> "2011"
            "C" -> "2012"
            "D" -> "2013"
            "E" -> "2014"
            "F" -> "2015"
            "G" -> "2016"
            "H" -> "2017"
            "J" -> "2018"
            "K" -> "2019"
            "L" -> "2020"
            "M" -> "2021"
            "N" -> "2022"
            "P" -> "2023"
            "R" -> "2024"
            "S" -> "2025"
            "T" -> "1996"
            "V" -> "1997"
            "W" -> "1998"
            "X" -> "1999"
            "Y" -> "2000"
            else -> ""
        }
    }

    fun regexVinCode(vin: String): Boolean {
        // Allows digits and uppercase letters except I, O and Q, and the whole string must match,
        // so lowercase input fails.
        val reg = "^[A-HJ-NPR-Z\\d]{17}\$"
        return vin.matches(reg.toRegex())
    }
}
