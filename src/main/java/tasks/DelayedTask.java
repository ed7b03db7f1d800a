/*
 * A Runnable that acts on its kind. Kind 1 releases the static JobWorker.player and clears the
 * field; other kinds do nothing.
 */
package tasks;

import android.media.MediaPlayer;

import com.elveBex.todolist.workmanager.JobWorker;

/**
 * Work that JobWorker posts on the main looper after a reminder. Case 1 stops the ringing.
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // The reminder has rung for its time: release the player JobWorker started, as the
            // PAUSE action does.
            MediaPlayer player = JobWorker.player;
            // The null check makes a second run, or a run after the player was already released,
            // do nothing. Nulling the field keeps later code from using a released player.
            if (player != null) {
                player.release();
                JobWorker.player = null;
            }
        }
    }
}
