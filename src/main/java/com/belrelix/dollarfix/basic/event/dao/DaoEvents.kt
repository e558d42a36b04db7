package com.belrelix.dollarfix.basic.event.dao

import com.belrelix.dollarfix.basic.event.Event

/** A vehicle software package (add-on) was downloaded or updated. */
class AddonUpdateEvent(val softPackId: String?) : Event()

/** A vehicle software package (add-on) was deleted. */
class AddonDeleteEvent(val softPackId: String?) : Event()

/** The WMI table (VIN maker codes) was updated. */
class WMIUpdateEvent : Event()

/** The items of dashboard panel panelId changed. */
class DashboardChangeEvent(val panelId: Long) : Event()

/** The dashboard panel switched between portrait (0) and landscape (1). */
class LandscapeChangeEvent(val panelId: Long, val langscape: Int) : Event()

/** The dashboard panel switched head-up (mirrored) display on (1) or off (0). */
class HudModeChangeEvent(val panelId: Long, val langscape: Int, val hud: Int) : Event()
