/*
 * Reads the make and the model year from a vehicle identification number (VIN). Both functions
 * first check the VIN with regexVinCode and return an empty string for an invalid VIN or for a
 * code missing from their table.
 */
package com.evtavo.diagnosebase.utils

import kotlin.text.Regex

object VinDecodeUtils {
    fun getCarMake(vin: String): String {
        if (!regexVinCode(vin)) {
            return ""
        }
        var carMake = ""
        // The first three characters are the world manufacturer identifier, and only two of them
        // are mapped here.
        when (vin.substring(0, 3)) {
            "LSG" -> carMake = "GM"
            "WAU" -> carMake = "AUDI"
            else -> {}
        }
        return carMake
    }

    fun getModelYear(vin: String): String {
        if (!regexVinCode(vin)) {
            return ""
        }
        var modelYear = ""
        // The tenth character is the model-year code. The letters T–Y give 1996–2000, the digits
        // 1–9 give 2001–2009, and A–S give 2010–2025, so each code has exactly one year. For
        // example, "J" gives "2018".
        when (vin.substring(9, 10)) {
            "1" -> modelYear = "2001"
            "2" -> modelYear = "2002"
            "3" -> modelYear = "2003"
            "4" -> modelYear = "2004"
            "5" -> modelYear = "2005"
            "6" -> modelYear = "2006"
            "7" -> modelYear = "2007"
            "8" -> modelYear = "2008"
            "9" -> modelYear = "2009"
            "A" -> modelYear = "2010"
            "B" -> modelYear = "2011"
            "C" -> modelYear = "2012"
            "D" -> modelYear = "2013"
            "E" -> modelYear = "2014"
            "F" -> modelYear = "2015"
            "G" -> modelYear = "2016"
            "H" -> modelYear = "2017"
            "J" -> modelYear = "2018"
            "K" -> modelYear = "2019"
            "L" -> modelYear = "2020"
            "M" -> modelYear = "2021"
            "N" -> modelYear = "2022"
            "P" -> modelYear = "2023"
            "R" -> modelYear = "2024"
            "S" -> modelYear = "2025"
            "T" -> modelYear = "1996"
            "V" -> modelYear = "1997"
            "W" -> modelYear = "1998"
            "X" -> modelYear = "1999"
            "Y" -> modelYear = "2000"
            else -> {}
        }
        return modelYear
    }

    private fun regexVinCode(vinCode: String): Boolean {
        // The VIN must be exactly 17 characters, each an uppercase letter or a digit. The letters
        // I, O and Q are excluded, and lowercase letters are rejected.
        return Regex("^[A-HJ-NPR-Z\\d]{17}$").matches(vinCode)
    }
}
