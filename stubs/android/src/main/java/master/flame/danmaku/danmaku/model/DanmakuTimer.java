// Stand-in for DanmakuTimer of DanmakuFlameMaster (master.flame.danmaku): the play time of the comments.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
