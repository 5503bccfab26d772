package com.solvonex.mowen.albatross.compose;

/**
 * What the compose layout binds: the text, media, reply and schedule state the compose and reply
 * screens share (ComposeViewModel).
 */
public interface ComposeState {
}
