/*
 * Plays short sounds from a SoundPool owned by this thread: callers enqueue commands, and run()
 * takes them one at a time in order. LOAD maps an app resource id to the pool's sample id, PLAY
 * looks that mapping up and does nothing if the sound was never loaded, and QUIT ends the loop,
 * clears the mapping and releases the pool. The thread must be started before playing, because
 * play requests are dropped while it is not alive, whereas load requests are queued and wait for
 * it to start.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Process;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sound pool driven by its own thread through a queue of sound commands.
 */
@SuppressLint("UseSparseArrays")
public class SoundPlayer extends Thread {
    private final SoundPool soundPool;
    private final Context context;
    /**
     * Maps resource ids to pool sample ids; it is locked on each access because the pool thread is
     * the one that changes it.
     */
    private final Map<Integer, Integer> loadedSoundIds;
    /**
     * Unbounded FIFO queue, so put() does not wait for space and commands run in the order they
     * were sent.
     */
    private final BlockingQueue<SoundCommand> queue;
    /**
     * Despite its name, this becomes true only when QUIT is taken, and it is what stops the loop.
     */
    private volatile boolean running;

    public SoundPlayer(final Context context, final int maxSimultaneousSounds) {
        queue = new LinkedBlockingQueue<SoundCommand>();
        // Arguments are the maximum number of simultaneous streams, the music stream type and a
        // sample-rate quality of 0.
        soundPool = new SoundPool(maxSimultaneousSounds, AudioManager.STREAM_MUSIC, 0);
        this.context = context.getApplicationContext();
        loadedSoundIds = new HashMap<Integer, Integer>();
    }

    /**
     * Because QUIT is queued behind earlier commands, loads and plays already sent are handled
     * before the thread stops.
     */
    public void quit() {
        try {
            queue.put(createSoundCommand(SoundCommand.QUIT));
        } catch (InterruptedException ignored) {
        }
    }

    public void load(final int soundId) {
        try {
            queue.put(createSoundCommand(SoundCommand.LOAD, soundId));
        } catch (InterruptedException ignored) {
        }
    }

    public void play(final int resourceSoundId) {
        playWithVolume(resourceSoundId, 1f);
    }

    public void playWithVolume(final int resourceSoundId, final float volume) {
        playWithVolumeAndLoop(resourceSoundId, volume, 0);
    }

    /**
     * The loop value goes straight to SoundPool.play, where 0 plays once and -1 repeats until
     * stopped; the volume is used for both the left and right channels.
     */
    public void playWithVolumeAndLoop(final int resourceSoundId, final float volume, final int loop) {
        if (!isAlive()) {
            return;
        }

        try {
            queue.put(createSoundCommand(SoundCommand.PLAY, resourceSoundId, volume, loop));
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        try {
            // Each pass blocks in take() until a command arrives, so the thread sleeps while the
            // queue is empty.
            while (!running) {
                final SoundCommand soundCommand = queue.take();

                if (soundCommand.isQuit()) {
                    running = true;
                    break;
                }

                final Integer soundId;

                synchronized (loadedSoundIds) {
                    soundId = loadedSoundIds.get(soundCommand.getSoundId());
                }

                if (soundCommand.isLoad()) {
                    // A resource already mapped is not loaded twice; the pool loads the sample
                    // asynchronously, so the id is recorded at once even if the sample is not
                    // ready yet.
                    if (soundId == null) {
                        final int id = soundPool.load(context, soundCommand.getSoundId(), 1);
                        synchronized (loadedSoundIds) {
                            loadedSoundIds.put(soundCommand.getSoundId(), id);
                        }
                    }
                } else if (soundCommand.isPlay()) {
                    if (soundId != null) {
                        soundPool.play(soundId, soundCommand.getVolume(), soundCommand.getVolume(), 0, soundCommand.getLoop(), 1f);
                    }
                } else if (soundCommand.isUnload()) {
                    if (soundId != null) {
                        soundPool.unload(soundId);
                        synchronized (loadedSoundIds) {
                            loadedSoundIds.remove(soundCommand.getSoundId());
                        }
                    }
                }
            }
        } catch (InterruptedException ignored) {
        }

        if (loadedSoundIds != null) {
            synchronized (loadedSoundIds) {
                loadedSoundIds.clear();
            }
        }

        // Release happens on this thread after the loop, so no command can use the pool once it
        // has been released.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * The shorter overloads fill in zero for the sound id, volume and loop, since QUIT and LOAD do
     * not use them.
     */
    private static SoundCommand createSoundCommand(final int type) {
        return createSoundCommand(type, 0);
    }

    private static SoundCommand createSoundCommand(final int type, final int soundId) {
        return createSoundCommand(type, soundId, 0f, 0);
    }

    private static SoundCommand createSoundCommand(final int type, final int soundId, final float volume, final int loop) {
        return new SoundCommand(soundId, volume, loop, type);
    }

    /**
     * Immutable command record; type holds one of the four constants and picks the branch taken in
     * run().
     */
    private static class SoundCommand {
        public static final int QUIT = 4;
        public static final int LOAD = 1;
        public static final int PLAY = 2;
        public static final int UNLOAD = 3;

        private final int soundId;
        private final float volume;
        private final int loop;
        private final int type;

        private SoundCommand(final int soundId, final float volume, final int loop, final int type) {
            this.soundId = soundId;
            this.volume = volume;
            this.loop = loop;
            this.type = type;
        }

        public int getLoop() {
            return loop;
        }

        public int getSoundId() {
            return soundId;
        }

        public float getVolume() {
            return volume;
        }

        public boolean isQuit() {
            return type == QUIT;
        }

        public boolean isLoad() {
            return type == LOAD;
        }

        public boolean isPlay() {
            return type == PLAY;
        }

        public boolean isUnload() {
            return type == UNLOAD;
        }

    }
}
