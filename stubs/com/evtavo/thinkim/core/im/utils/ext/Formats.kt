// Stand-in for the ThinkIM client SDK (not served by any registry): the formats of a message's
// time line and of a video's length.
package com.evtavo.thinkim.core.im.utils.ext

import java.text.SimpleDateFormat
import java.util.Locale

/** A message's time line, "2024-05-01 09:30:00". */
val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

/** A video's length, "01:05". */
val videoTImeFormat = SimpleDateFormat("mm:ss", Locale.US)
