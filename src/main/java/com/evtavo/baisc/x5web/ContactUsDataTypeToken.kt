/*
 * Lets Gson read a JSON object as a String-to-String map.
 */
package com.evtavo.baisc.x5web

import com.google.gson.reflect.TypeToken

class ContactUsDataTypeToken : TypeToken<Map<String, String>>()
