package com.evtavo.baisc.entity

import android.content.Context
import com.evtavo.baseres.R
import java.io.Serializable

/** The kind of a fault-code comment ("1" … "7"). */
data class CommentTypeBean(var id: String = "") : Serializable {
    companion object {
        private val names = intArrayOf(
            R.string.comment_type_1, R.string.comment_type_2, R.string.comment_type_3, R.string.comment_type_4,
            R.string.comment_type_5, R.string.comment_type_6, R.string.comment_type_7
        )

        /** The shown name of a comment kind; an unknown id names the last kind ("other"). */
        @JvmStatic
        fun getName(context: Context, id: String?): String =
            context.getString(names[((id?.toIntOrNull() ?: names.size) - 1).coerceIn(0, names.size - 1)])
    }
}
