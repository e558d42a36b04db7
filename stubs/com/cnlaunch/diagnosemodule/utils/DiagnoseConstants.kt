// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// module's global settings, which the app sets before it starts a diagnosis.
package com.cnlaunch.diagnosemodule.utils

object DiagnoseConstants {
    /** A diagnosis is running. */
    @JvmField var IS_DIAGNOSE = false
    /** The adapter link was up when the diagnosis started. */
    @JvmField var driviceConnStatus = false
    @JvmField var DIAG_AutoSearchSetArgs = ""
    @JvmField var INPUT_VIN = ""
    /** How the VIN was entered ("17": the 17 characters of the vehicle's VIN). */
    @JvmField var DIAG_INPUT_TYPE = ""
    /** The diagnosis starts with the automatic search of a maintenance (reset) package. */
    @JvmField var START_RESET_AUTO_SEARCH = false
    @JvmField var RESET_SOFT_PACKAGE_ID = ""
}
