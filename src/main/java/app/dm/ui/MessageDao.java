/*
 * Declares the operations on stored messages: lookups by id, conversation and session queries (two
 * of which return LiveData), and insert, update, delete and bulk maintenance statements.
 * MessageDaoImpl supplies the database-backed implementation.
 */
package app.dm.ui;

import com.solvonex.mowen.albatross.dms.Message;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageDao {
    public abstract Message findById(long id);
    /**
     * Raw list; the implementation fills it with Long ids, using a null element where a row's id
     * is NULL.
     */
    public abstract ArrayList findAllIds();
    public abstract void delete(Message message);
    public abstract void deleteInvalid();
    public abstract androidx.lifecycle.LiveData<List<Message>> observeByRecipient(long recipientId);
    public abstract androidx.lifecycle.LiveData<List<Message>> getConversations(long sessionId);
    public abstract Message getById(long id);
    public abstract void insert(Message message);
    public abstract ArrayList<Message> getConversation(long recipientId);
    public abstract void updateSessionId(long sessionId);
    public abstract void update(Message message);
    public abstract ArrayList<Message> getAll();
    public abstract void clear(long sessionId);
    public abstract void deleteById(long id);
}
