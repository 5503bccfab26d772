// Stand-in for the account holder that ClickRouter's dead thread branch reads; the app's shared client is app.misc.LinkUtils.client.
package core;

import com.solvonex.mowen.albatross.client.AlbatrossClient;

public final class AccountHelper {
    public static AlbatrossClient client;
}
