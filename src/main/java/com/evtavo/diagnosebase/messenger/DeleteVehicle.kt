/*
 * Message object that carries one UserVehicleEntity and has no behaviour.
 */
package com.evtavo.diagnosebase.messenger

import com.evtavo.baisc.db.entity.UserVehicleEntity

class DeleteVehicle(val bean: UserVehicleEntity)
