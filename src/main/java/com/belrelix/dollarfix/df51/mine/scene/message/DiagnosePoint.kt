/*
 * Holds mutable userId and taskId strings set through the constructor.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class DiagnosePoint constructor(
    var userId: String,
    var taskId: String
) {

}
