package app.misc

import com.solvonex.mowen.albatross.client.AlbatrossClient

/** The signed-in user's client: LinkUtils.client, read anew each time so an account switch shows. */
val client: AlbatrossClient
    get() = LinkUtils.client
