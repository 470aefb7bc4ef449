/*
 * Handles the end of playback for one IjkMediaPlayer on behalf of IjkPlayerImpl. It first sends
 * event 1005 to the player's callback, if one is set, and then either releases the native player
 * or restarts playback through IjkPlayerImpl.restartPlaybackThread.
 */
package app.media.player;

import app.media.api.VideoPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

final class CompletionListener implements IMediaPlayer.OnCompletionListener {
    final IjkMediaPlayer mediaPlayer;
    final IjkPlayerImpl playerImpl;

    CompletionListener(IjkMediaPlayer ijkMediaPlayer, IjkPlayerImpl ijkPlayerImpl) {
        this.mediaPlayer = ijkMediaPlayer;
        this.playerImpl = ijkPlayerImpl;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener
    public final void onCompletion(IMediaPlayer mp) {
        VideoPlayer.PlayerListener callback = this.playerImpl.getCallback();
        if (callback != null) {
            callback.onEvent(1005, 0);
        }
        // The player is released when looping is off or the current state is already RELEASED, so
        // only a looping player that is still alive gets restarted.
        if (!this.mediaPlayer.isLooping() || IjkPlayerImpl.getState(this.playerImpl).equals(VideoPlayer.PlayerState.RELEASED)) {
            this.mediaPlayer.release();
        } else {
            IjkPlayerImpl.restartPlaybackThread(this.playerImpl);
        }
    }
}
