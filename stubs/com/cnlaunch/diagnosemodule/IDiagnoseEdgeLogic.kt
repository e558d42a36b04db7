// Stand-in for the diagnostic module of the device maker (not served by any registry): a step
// run around the start of a diagnosis (licence check, connection ...).
package com.cnlaunch.diagnosemodule

interface IDiagnoseEdgeLogic
