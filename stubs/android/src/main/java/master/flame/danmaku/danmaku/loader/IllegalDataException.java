// Stand-in for IllegalDataException of DanmakuFlameMaster (master.flame.danmaku): comment data that
// can't be loaded.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(String message) {
        super(message);
    }
}
