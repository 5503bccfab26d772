/*
 * Suspension state for the addUserToList function in ChildViews. On resume, s stores the delivered
 * result in data, sets the top bit of flags and calls addUserToList again with this object. The
 * null and 0L arguments are then not used; the saved context and id carry the state across
 * suspensions.
 */
package albatross.twitterlists;

import android.content.Context;

import app.store.ChildViews;

@ic.e(c = "com.solvonex.mowen.albatross.twitterlists.TwitterListExtensionKt", f = "TwitterListExtension.kt", l = {12, 14}, m = "addUserToList")
public final class AddUserToListContinuation extends ic.c_2 {
    public int flags;
    public Context context;
    public long id;
    public Object data;

    public AddUserToListContinuation(gc.d_2<? super AddUserToListContinuation> continuation) {
        super((gc.d_2) continuation);
    }

    @Override
    public final Object s(Object obj) {
        this.data = obj;
        this.flags |= 0x80000000;
        return ChildViews.addUserToList(null, 0L, this);
    }
}
