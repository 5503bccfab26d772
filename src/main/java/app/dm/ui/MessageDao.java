package app.dm.ui;

import com.solvonex.mowen.albatross.dms.Message;

import java.util.ArrayList;

/**
 * Access to the messages table. The two observe methods are tied to that table through the
 * invalidation tracker. Every other method runs synchronously on the caller's thread.
 */
public abstract class MessageDao {
    public abstract Message findById(long id);
    public abstract ArrayList findAllIds();
    public abstract void delete(Message message);
    public abstract void deleteInvalid();
    public abstract androidx.room.w_2 observeByRecipient(long recipientId);
    public abstract androidx.room.w_2 observeSessions(long sessionId);
    public abstract Message findMessageById(long id);
    public abstract void insert(Message message);
    public abstract ArrayList findRecentByRecipient(long recipientId);
    public abstract void updateSessionId(long sessionId);
    public abstract void update(Message message);
}
