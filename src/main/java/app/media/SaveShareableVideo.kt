/*
 * Downloads a video's bytes on Dispatchers.Default and writes them to a fixed file under
 * Albatross.albatrossCacheDir. It then passes the view model's url to the callback.
 */
package app.media

import com.solvonex.mowen.albatross.Albatross
import com.solvonex.mowen.albatross.media.MediaViewModel
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveShareableVideo(
  mediaViewModel: MediaViewModel,
  videoUrl: String,
  callback: (String) -> Unit
) {
  val bytes = withContext(Dispatchers.Default) { downloadVideoBytes(videoUrl) }

  val saveFolder = File(Albatross.albatrossCacheDir, "videos")
  saveFolder.mkdir()
  // The fixed name means each call replaces the previously shared video.
  val filename = "${saveFolder}/video_sharing.mp4"
  val stream = FileOutputStream(filename)
  val dos = DataOutputStream(stream)
  try {
    dos.write(bytes)
    dos.flush()
  } finally {
    // Closing here also closes the underlying FileOutputStream, even if the write throws.
    dos.close()
  }

  callback(mediaViewModel.url)
}
