// Stand-in for BRV (not served by any registry): which lines a divider draws. HORIZONTAL draws
// lines under the rows of a vertical list, VERTICAL lines right of the items of a horizontal one.
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
