package albatross.twitterlists

/** What the add-users dialog runs once the chosen users are added. */
interface UserAddedAction : () -> Unit
