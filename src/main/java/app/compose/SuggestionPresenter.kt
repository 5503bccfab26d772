package app.compose

import androidx.appcompat.widget.ListPopupWindow

/**
 * The mention and hashtag suggestions of the compose and reply screens (EntityParseHelper), as the
 * screens see them: the popup they dismiss when they pause.
 */
open class SuggestionPresenter {
    @JvmField var popup: ListPopupWindow? = null
}
