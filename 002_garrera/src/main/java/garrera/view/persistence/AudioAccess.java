/*
 * Opens sound data at a URL as a playable audio stream through Java Sound; the class holds only a
 * static method.
 */
package garrera.view.persistence;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

//given an url retrieves playable sound data
public final class AudioAccess {

    private AudioAccess() {
    }

    public static AudioInputStream loadSound(final URL url) throws IOException, UnsupportedAudioFileException {

        // Unrecognised audio formats raise UnsupportedAudioFileException, and read failures raise
        // IOException, to the caller.
        return AudioSystem.getAudioInputStream(url);
    }
}
