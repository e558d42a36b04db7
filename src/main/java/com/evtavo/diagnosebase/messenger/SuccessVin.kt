package com.evtavo.diagnosebase.messenger

/**
 * @Description 成功执行vin命令
 */
class SuccessVin()
