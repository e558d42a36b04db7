package com.evtavo.diagnosebase.listenter

/** Told of the key presses of the diagnosis' activity. */
interface OnKeyDownListenter
