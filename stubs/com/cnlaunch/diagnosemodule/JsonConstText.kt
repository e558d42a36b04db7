// Stand-in for the diagnostic module of the device maker (not served by any registry): the keys
// of the module's JSON messages.
package com.cnlaunch.diagnosemodule

object JsonConstText {
    const val Const_Text_Ui_type = "ui_type"
    const val Const_Text_Title = "title"
    const val Const_Text_Value = "value"
    const val Const_Text_Data = "data"
    const val Const_Text_Menudata = "menudata"
}
