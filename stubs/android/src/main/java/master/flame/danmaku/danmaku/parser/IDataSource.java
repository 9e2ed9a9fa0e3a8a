// Stand-in for IDataSource of DanmakuFlameMaster (master.flame.danmaku): the loaded comment data that
// a parser reads.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();

    void release();
}
