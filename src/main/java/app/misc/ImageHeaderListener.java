package app.misc;

import android.graphics.ImageDecoder;

/**
 * Changes nothing on the decoder, so decoding keeps its default settings.
 */
public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        oc.i_2.e("decoder", decoder);
        oc.i_2.e("info", info);
        oc.i_2.e("source", source);
    }
}
