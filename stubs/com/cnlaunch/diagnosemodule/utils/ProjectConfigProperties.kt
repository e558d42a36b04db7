// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// module's project settings; this app uses the module's defaults.
package com.cnlaunch.diagnosemodule.utils

class ProjectConfigProperties private constructor() {
    var isNewOBD = false
    var isDataStreamAutoSelect = false
    var menuSize = 1
    var IS_NEED_ECUAID = false

    companion object {
        private val instance = ProjectConfigProperties()

        @JvmStatic
        fun getInstance(): ProjectConfigProperties = instance
    }
}
