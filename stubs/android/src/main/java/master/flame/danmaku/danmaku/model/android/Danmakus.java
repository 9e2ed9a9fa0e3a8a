// Stand-in for Danmakus of DanmakuFlameMaster (master.flame.danmaku): the comments a parser gives.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public void addItem(BaseDanmaku item) {
        items.add(item);
    }

    public List<BaseDanmaku> getItems() {
        return new ArrayList<>(items);
    }
}
