/*
 * After a seek finishes, sets both of IjkPlayerImpl's states to its pending state and sends event
 * 1004 to the callback, if one is set. This matches how InfoListener treats code 10100.
 */
package app.media.player;

import app.media.api.VideoPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

final class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
    final IjkPlayerImpl playerImpl;

    SeekCompleteListener(IjkPlayerImpl ijkPlayerImpl) {
        this.playerImpl = ijkPlayerImpl;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(IMediaPlayer mp) {
        IjkPlayerImpl.setStates(this.playerImpl, IjkPlayerImpl.getPendingState(this.playerImpl), IjkPlayerImpl.getPendingState(this.playerImpl));
        VideoPlayer.PlayerListener callback = this.playerImpl.getCallback();
        if (callback != null) {
            callback.onEvent(1004, 0);
        }
    }
}
