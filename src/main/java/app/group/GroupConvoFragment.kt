package app.group

import com.solvonex.mowen.albatross.dms.DmConvoFragment

/** The conversation screen under the name MainActivity uses when conversations open as groups. */
typealias GroupConvoFragment = DmConvoFragment
