/*
 * A stand-in for the sound device that this machine lacks, not a real one: with it on the class path,
 * AudioSystem.getClip() gives a clip that reads the frames it is opened with and, on start(), prints
 * one line with their number, format and length on stdout instead of playing them, then tells its
 * listeners that it stopped. Nothing is mixed and nothing is output.
 */
package stubs.sound;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Gives the stand-in mixer, registered in META-INF/services.
 */
public class StandInMixerProvider extends MixerProvider {

    /** The stand-in mixer's description. */
    private static final Mixer.Info INFO = new Mixer.Info("Stand-in", "garrera", "Prints instead of playing",
            "1.0") {
    };

    /** The lines the mixer gives: clips. */
    private static final Line.Info CLIP_INFO = new Line.Info(Clip.class);

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(final Mixer.Info info) {
        if (!INFO.equals(info)) {
            throw new IllegalArgumentException(String.valueOf(info));
        }
        return new StandInMixer();
    }

    /**
     * A line without controls.
     */
    private abstract static class StandInLine implements Line {

        @Override
        public Control[] getControls() {
            return new Control[0];
        }

        @Override
        public boolean isControlSupported(final Control.Type control) {
            return false;
        }

        @Override
        public Control getControl(final Control.Type control) {
            throw new IllegalArgumentException(String.valueOf(control));
        }
    }

    /**
     * A mixer that gives stand-in clips.
     */
    private static final class StandInMixer extends StandInLine implements Mixer {

        @Override
        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        @Override
        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[] {CLIP_INFO};
        }

        @Override
        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        @Override
        public Line.Info[] getSourceLineInfo(final Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        @Override
        public Line.Info[] getTargetLineInfo(final Line.Info info) {
            return new Line.Info[0];
        }

        @Override
        public boolean isLineSupported(final Line.Info info) {
            return CLIP_INFO.matches(info);
        }

        @Override
        public Line getLine(final Line.Info info) {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException(String.valueOf(info));
            }
            return new StandInClip();
        }

        @Override
        public int getMaxLines(final Line.Info info) {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        @Override
        public Line[] getSourceLines() {
            return new Line[0];
        }

        @Override
        public Line[] getTargetLines() {
            return new Line[0];
        }

        @Override
        public void synchronize(final Line[] lines, final boolean maintainSync) {
        }

        @Override
        public void unsynchronize(final Line[] lines) {
        }

        @Override
        public boolean isSynchronizationSupported(final Line[] lines, final boolean maintainSync) {
            return false;
        }

        @Override
        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        @Override
        public void open() {
        }

        @Override
        public void close() {
        }

        @Override
        public boolean isOpen() {
            return true;
        }

        @Override
        public void addLineListener(final LineListener listener) {
        }

        @Override
        public void removeLineListener(final LineListener listener) {
        }
    }

    /**
     * A clip that prints what it would play.
     */
    private static final class StandInClip extends StandInLine implements Clip {

        /** The listeners told of the stop. */
        private final List<LineListener> listeners = new ArrayList<>();

        /** The format of the frames, null until opened. */
        private AudioFormat format;

        /** The number of frames read. */
        private int frames;

        /** Whether the clip is open. */
        private boolean open;

        @Override
        public void open(final AudioFormat newFormat, final byte[] data, final int offset, final int bufferSize) {
            // Only the format and the frame count are kept here; the bytes and the offset are
            // ignored, whereas a real clip keeps the audio data to play it.
            format = newFormat;
            frames = bufferSize / newFormat.getFrameSize();
            open = true;
        }

        @Override
        public void open(final AudioInputStream stream) throws IOException {
            final byte[] data = stream.readAllBytes();
            open(stream.getFormat(), data, 0, data.length);
        }

        /**
         * "Plays" the frames: prints their number, format and length in seconds, then tells the
         * listeners that the clip stopped.
         */
        @Override
        public void start() {
            // In this stub start() plays nothing. It prints one line and sends only a STOP event,
            // synchronously, before it returns. A real Java Sound clip instead plays in the
            // background and sends START and then STOP once playback ends.
            System.out.printf("Stand-in sound device: %d frames, %s, %.3f s%n", frames, format,
                    frames / format.getFrameRate());
            for (final LineListener listener : new ArrayList<>(listeners)) {
                listener.update(new LineEvent(this, LineEvent.Type.STOP, frames));
            }
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public boolean isOpen() {
            return open;
        }

        @Override
        public void addLineListener(final LineListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeLineListener(final LineListener listener) {
            listeners.remove(listener);
        }

        @Override
        public int getFrameLength() {
            return frames;
        }

        /**
         * This stub always gives NOT_SPECIFIED, whereas a real clip reports the loaded data's
         * length in microseconds.
         */
        @Override
        public long getMicrosecondLength() {
            return AudioSystem.NOT_SPECIFIED;
        }

        @Override
        public void setFramePosition(final int frames) {
        }

        @Override
        public void setMicrosecondPosition(final long microseconds) {
        }

        @Override
        public void setLoopPoints(final int start, final int end) {
        }

        /**
         * Looping does nothing in this stub, whereas a real clip repeats its loop section the
         * given number of times.
         */
        @Override
        public void loop(final int count) {
        }

        @Override
        public void drain() {
        }

        @Override
        public void flush() {
        }

        @Override
        public void stop() {
        }

        @Override
        public boolean isRunning() {
            return false;
        }

        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public AudioFormat getFormat() {
            return format;
        }

        @Override
        public int getBufferSize() {
            return AudioSystem.NOT_SPECIFIED;
        }

        @Override
        public int available() {
            return 0;
        }

        @Override
        public int getFramePosition() {
            return 0;
        }

        @Override
        public long getLongFramePosition() {
            return 0;
        }

        @Override
        public long getMicrosecondPosition() {
            return 0;
        }

        @Override
        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }

        @Override
        public Line.Info getLineInfo() {
            return CLIP_INFO;
        }

        @Override
        public void open() {
            open = true;
        }
    }
}
