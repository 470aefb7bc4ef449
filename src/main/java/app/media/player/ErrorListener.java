/*
 * Reacts to IjkMediaPlayer errors for IjkPlayerImpl by restarting playback for a fixed set of
 * error codes.
 */
package app.media.player;

import app.media.api.VideoPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener implements IMediaPlayer.OnErrorListener {
    final IjkPlayerImpl playerImpl;

    ErrorListener(IjkPlayerImpl ijkPlayerImpl) {
        this.playerImpl = ijkPlayerImpl;
    }

    // Restarts playback on recoverable errors unless the player was released
    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener
    public final boolean onError(IMediaPlayer mp, int what, int extra) {
        // Only these five codes cause a restart. The check reads the pending state rather than the
        // current one, so a release that was already requested stops it.
        if ((what == -1004 || what == -110 || what == 1 || what == 100 || what == -10000) && IjkPlayerImpl.getPendingState(this.playerImpl) != VideoPlayer.PlayerState.RELEASED) {
            IjkPlayerImpl.restartPlaybackThread(this.playerImpl);
        }
        // Returning true marks every error as handled, including codes that did nothing above, so
        // the player does not go on to report completion for it.
        return true;
    }
}
