/*
 * Decides what happens once an IjkMediaPlayer has prepared. It either starts playback right away
 * or first seeks to the start position that IjkPlayerImpl holds.
 */
package app.media.player;

import app.media.api.VideoPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    final IjkMediaPlayer mediaPlayer;
    final IjkPlayerImpl playerImpl;

    PreparedListener(IjkMediaPlayer ijkMediaPlayer, IjkPlayerImpl ijkPlayerImpl) {
        this.mediaPlayer = ijkMediaPlayer;
        this.playerImpl = ijkPlayerImpl;
    }

    // Seeks to a pending start position if one is set, otherwise starts playing
    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener
    public final void onPrepared(IMediaPlayer mp) {
        // A position of 0 or below means there is nothing to resume from. A value such as 30000 is
        // passed straight to IMediaPlayer.seekTo, which takes milliseconds.
        if (IjkPlayerImpl.getPosition(this.playerImpl) > 0) {
            this.mediaPlayer.seekTo(IjkPlayerImpl.getPosition(this.playerImpl));
            // The state becomes SEEKING with the previous state passed second. start() is not
            // called on this path, and SeekCompleteListener later applies the pending state.
            IjkPlayerImpl.setStates(this.playerImpl, VideoPlayer.PlayerState.SEEKING, IjkPlayerImpl.getState(this.playerImpl));
            // Clearing the position keeps a later prepare from seeking to the same spot again.
            IjkPlayerImpl.setPosition(this.playerImpl, 0L);
            return;
        }
        this.mediaPlayer.start();
        VideoPlayer.PlayerState playing = VideoPlayer.PlayerState.PLAYING;
        IjkPlayerImpl.setStates(this.playerImpl, playing, playing);
    }
}
