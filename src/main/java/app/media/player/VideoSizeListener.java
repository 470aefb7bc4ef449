/*
 * Size-change listener that does nothing. The width, height and sample aspect ratio reported by
 * IjkMediaPlayer are dropped, so IjkPlayerImpl gets no size update through this listener.
 */
package app.media.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {
    final IjkPlayerImpl playerImpl;

    VideoSizeListener(IjkPlayerImpl ijkPlayerImpl) {
        this.playerImpl = ijkPlayerImpl;
    }

    @Override // tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // size changes are ignored
    }
}
