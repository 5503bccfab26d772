/*
 * Holds one poll choice, its votes and the poll's overall vote total.
 */
package com.solvonex.mowen.albatross.poll

import androidx.annotation.Keep

@Keep
data class PollOption(val position: Int, val label: String, val isWinner: Boolean, val votes: Int, val totalVotes: Int) {
    companion object
}
