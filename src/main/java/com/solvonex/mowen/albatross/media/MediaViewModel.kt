package com.solvonex.mowen.albatross.media

/**
 * The media screen's view model under the name its Kotlin helpers use: PreviewViewModel, whose `url` holds
 * the shown media's type ("picture" or "video") and whose fetchPreview saves the current image.
 */
typealias MediaViewModel = PreviewViewModel
