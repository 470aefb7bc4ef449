/*
 * Turns IjkMediaPlayer info codes into IjkPlayerImpl state pairs set through setStates and into
 * numbered callback events. It shares that handling with PreparedListener and
 * SeekCompleteListener, which write the same two states.
 */
package app.media.player;

import app.media.api.VideoPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

final class InfoListener implements IMediaPlayer.OnInfoListener {
    final IjkPlayerImpl playerImpl;

    InfoListener(IjkPlayerImpl ijkPlayerImpl) {
        this.playerImpl = ijkPlayerImpl;
    }

    // 3: rendering started, 10100: accurate seek complete, 701/702: buffering start/end
    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener
    public final boolean onInfo(IMediaPlayer mp, int what, int extra) {
        VideoPlayer.PlayerState playing = VideoPlayer.PlayerState.PLAYING;
        VideoPlayer.PlayerState buffering = VideoPlayer.PlayerState.BUFFERING;
        // Codes other than the four handled ones fall through every branch. They change no state
        // and send no event, but true is still returned.
        if (what != 3) {
            if (what != 10100) {
                if (what != 701) {
                    if (what == 702) {
                        // When buffering ends, the pending state goes in as the first argument and
                        // PLAYING as the second, and then event 1002 is sent.
                        IjkPlayerImpl.setStates(this.playerImpl, IjkPlayerImpl.getPendingState(this.playerImpl), playing);
                        VideoPlayer.PlayerListener callback = this.playerImpl.getCallback();
                        if (callback != null) {
                            callback.onEvent(1002, 0);
                        }
                    }
                } else {
                    // A 701 that arrives while SEEKING pairs BUFFERING with PLAYING instead of
                    // SEEKING. In any other state, the current state is carried along as the
                    // second argument.
                    if (IjkPlayerImpl.getState(this.playerImpl) == VideoPlayer.PlayerState.SEEKING) {
                        IjkPlayerImpl.setStates(this.playerImpl, buffering, playing);
                    } else {
                        IjkPlayerImpl.setStates(this.playerImpl, buffering, IjkPlayerImpl.getState(this.playerImpl));
                    }
                    VideoPlayer.PlayerListener callback = this.playerImpl.getCallback();
                    if (callback != null) {
                        callback.onEvent(1001, 0);
                    }
                }
            } else {
                // Accurate seek completion sets both states to the pending state and sends 1004,
                // the same handling SeekCompleteListener gives a plain seek.
                IjkPlayerImpl.setStates(this.playerImpl, IjkPlayerImpl.getPendingState(this.playerImpl), IjkPlayerImpl.getPendingState(this.playerImpl));
                VideoPlayer.PlayerListener callback = this.playerImpl.getCallback();
                if (callback != null) {
                    callback.onEvent(1004, 0);
                }
            }
        } else {
            // The first rendered frame forces both states to PLAYING, whatever they were before.
            IjkPlayerImpl.setStates(this.playerImpl, playing, playing);
            VideoPlayer.PlayerListener callback = this.playerImpl.getCallback();
            if (callback != null) {
                callback.onEvent(1003, 0);
            }
        }
        return true;
    }
}
