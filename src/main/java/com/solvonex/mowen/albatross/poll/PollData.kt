/*
 * Holds a poll's options and whether voting is still open.
 */
package com.solvonex.mowen.albatross.poll

import androidx.annotation.Keep

@Keep
data class PollData(val id: Long, val options: List<PollOption>, val openForVoting: Boolean) {
    /**
     * Read from the last option's totalVotes; 0 when there are no options.
     */
    fun getTotalVotes(): Int = options.lastOrNull()?.totalVotes ?: 0
}
