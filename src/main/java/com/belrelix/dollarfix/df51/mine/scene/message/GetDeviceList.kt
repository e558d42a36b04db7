/*
 * Declares an empty message class; with no fields, its type alone carries meaning.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class GetDeviceList
