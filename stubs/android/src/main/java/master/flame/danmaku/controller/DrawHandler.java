// Stand-in for DrawHandler of DanmakuFlameMaster (master.flame.danmaku), the loop that draws the
// comments; only its Callback, through which a DanmakuView reports, is used.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /** The view has taken the parser's comments and may be started. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
