package com.evtavo.diagnosebase.ui.datastream.utils

import java.io.Serializable

/** A map of texts (such as titles and their translations) that can travel in a Bundle. */
class SerializableMap(var map: MutableMap<String, String> = HashMap()) : Serializable
