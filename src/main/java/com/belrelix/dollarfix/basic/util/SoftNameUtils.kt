package com.belrelix.dollarfix.basic.util

import java.util.Locale

/** Names of vehicle makes as the software packages and the vehicle table write them. */
object SoftNameUtils {
    private val fullNames = mapOf(
        "GM" to "General Motors",
        "VW" to "Volkswagen",
        "BENZ" to "Mercedes-Benz",
        "LANDROVER" to "Land Rover",
        "ALFA" to "Alfa Romeo",
        "ROLLSROYCE" to "Rolls-Royce",
    )

    /**
     * The make of a software package name ("TOYOTA", "toyota_v12.3", "DEMO_TOYOTA"): the make
     * part upper-cased, "" for packages of no make (EOBD/OBD, RESET functions).
     */
    fun getSoftManufacturer(name: String?): String {
        val n = name?.trim()?.uppercase(Locale.ROOT)?.removePrefix("DEMO_") ?: return ""
        val make = n.substringBefore('_').substringBefore(' ')
        return if (make.isEmpty() || make.startsWith("EOBD") || make.startsWith("OBD") || make.startsWith("RESET")) "" else make
    }

    /** The make's full name for the short ones ("GM" -> "General Motors"), else the name itself. */
    fun toFullName(manufacturer: String): String =
        fullNames[manufacturer.uppercase(Locale.ROOT).replace(" ", "")] ?: manufacturer
}
