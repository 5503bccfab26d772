package app.group

import androidx.core.os.bundleOf
import com.solvonex.mowen.albatross.dms.DmConvoFragment

/**
 * A conversation opened as a group conversation (MainActivity's "DC" extra while conversations open
 * as groups): the conversation screen under its own type, which MainActivity's back rule tells apart.
 */
class GroupConvoFragment : DmConvoFragment() {
    companion object {
        fun newInstance(id: Long, convoName: String): GroupConvoFragment =
            GroupConvoFragment().apply { arguments = bundleOf("ID" to id, "NAME" to convoName, "IS_FOLDABLE" to false) }
    }
}
