package continuation

import com.solvonex.mowen.albatross.client.AlbatrossClient
import kotlinx.coroutines.CoroutineScope

/** Ids of the accounts userId follows (null when the request fails). */
fun LoadFollowedIds(userId: Long, client: AlbatrossClient): suspend CoroutineScope.() -> List<Long>? =
    { client.getFollowing(userId)?.map { it.id } }
