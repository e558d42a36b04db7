package com.evtavo.diagnosebase.utils

import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean

/** The unit system the data streams are shown in: 0 metric, 1 imperial. */
fun getApplicationMeasuresion(): Int = BasicDataStreamBean.currconversionType
