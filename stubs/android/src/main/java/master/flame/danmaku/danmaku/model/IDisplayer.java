// Stand-in for IDisplayer of DanmakuFlameMaster (master.flame.danmaku): the screen the comments are
// shown on, of which the code reads the density.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;

    float getDensity();
}
