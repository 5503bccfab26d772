// Stand-in for a library internal (a FLAC stream's metadata) that the app's merged listener class ListenerAdapter names in a branch
// no app code reaches (the library is compiled into the app under invented names and is not served here).
package seek;

public class StreamInfo {
    public long sampleRate;
    public long totalSamples;
}
