package com.evtavo.diagnosebase.listenter

/** Told of the steps of an automatic diagnosis. */
interface IAutoDiagnoseListener
