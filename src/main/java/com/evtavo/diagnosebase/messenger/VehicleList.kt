/*
 * Empty class with no fields, so its type alone is the message.
 */
package com.evtavo.diagnosebase.messenger

class VehicleList
