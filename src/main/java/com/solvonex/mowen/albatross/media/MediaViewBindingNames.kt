package com.solvonex.mowen.albatross.media

import android.widget.ImageView
import app.binding2.LinkPreviewWithIncludeBinding
import app.binding2.ViewFlipperBinding

// The names MediaView reads on its layout's binding (view_media is LinkPreviewWithIncludeBinding's layout).
val LinkPreviewWithIncludeBinding.autoGif: ViewFlipperBinding get() = viewAutoGif
val LinkPreviewWithIncludeBinding.imageOne: ImageView get() = oneImage
val LinkPreviewWithIncludeBinding.imageTwo: ImageView get() = twoImage
val LinkPreviewWithIncludeBinding.imageThree: ImageView get() = threeImage
val LinkPreviewWithIncludeBinding.imageFour: ImageView get() = fourImage

// MediaView sets its preview's listener through the Java-style setter name.
fun com.solvonex.mowen.linkpreview.view.LinkPreview.setLoadListener(listener: com.solvonex.mowen.linkpreview.view.LinkPreview.LoadListener?) {
    loadListener = listener
}
