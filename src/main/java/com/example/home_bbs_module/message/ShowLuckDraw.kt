/*
 * Declares a class whose instances hold no properties of their own.
 */
package com.example.home_bbs_module.message

class ShowLuckDraw(
    count : Int = 0
)
