// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// outcome of a step run around the start of a diagnosis.
package com.cnlaunch.diagnosemodule

interface IDiagnoseEdgeLogicCallback {
    fun diagnoseStartSuccessfully(currentDiagnoseEdgeLogic: IDiagnoseEdgeLogic?, nextDiagnoseEdgeLogic: IDiagnoseEdgeLogic?)

    fun diagnoseStartFailed(currentDiagnoseEdgeLogic: IDiagnoseEdgeLogic?, nextDiagnoseEdgeLogic: IDiagnoseEdgeLogic?)
}
