// Stand-in for DanmakuLoaderFactory of DanmakuFlameMaster (master.flame.danmaku): the loader for
// Bilibili comment data (XML), whose data source hands the parser the stream to read. Other tags give
// null.
package master.flame.danmaku.danmaku.loader.android;

import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {
    public static final String TAG_BILI = "bili";

    public static ILoader create(String tag) {
        // Only the bili tag gets a loader here. The library's factory also gives one for its acfun
        // tag, which this stub answers with null.
        if (!TAG_BILI.equalsIgnoreCase(tag)) {
            return null;
        }
        return new ILoader() {
            private IDataSource<InputStream> dataSource;

            @Override
            public void load(InputStream in) throws IllegalDataException {
                if (in == null) {
                    throw new IllegalDataException("no comment data");
                }
                dataSource = new IDataSource<InputStream>() {
                    @Override
                    public InputStream data() {
                        return in;
                    }

                    @Override
                    public void release() {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                };
            }

            @Override
            public IDataSource<InputStream> getDataSource() {
                return dataSource;
            }
        };
    }
}
