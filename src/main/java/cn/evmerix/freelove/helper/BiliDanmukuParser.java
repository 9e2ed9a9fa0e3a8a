/*
 * Turns an XML stream into a set of barrage items. parse walks the document with a pull parser,
 * builds an item through the context's factory for each d element, and adds that item to the
 * result.
 */
package cn.evmerix.freelove.helper;

import android.graphics.Color;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Reads comments in the Bilibili XML format: each {@code <d p="time,type,size,color,...">text</d>}
 * is one comment, shown at time seconds, of the given type, text size and RGB colour (decimal).
 * Types the factory does not know and malformed entries are skipped.
 */
public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        // Without an input stream, the result is an empty set, not null.
        if (mDataSource == null || !(mDataSource.data() instanceof InputStream)) {
            return danmakus;
        }
        float density = mDisp == null ? 1f : mDisp.getDensity();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput((InputStream) mDataSource.data(), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"d".equals(parser.getName())) {
                    continue;
                }
                // A missing p attribute becomes the text null, which splits into one value, so the
                // entry is skipped below.
                String[] values = String.valueOf(parser.getAttributeValue(null, "p")).split(",");
                // The text is read before the length check so that the parser moves past a skipped
                // element too.
                String text = parser.nextText();
                if (values.length < 4) {
                    continue;
                }
                BaseDanmaku item;
                try {
                    item = mContext.mDanmakuFactory.createDanmaku(Integer.parseInt(values[1]));
                    if (item == null) {
                        continue;
                    }
                    item.setTime((long) (Float.parseFloat(values[0]) * 1000));
                    // The size is scaled by density less 0.6: size 25 at density 2 gives 25 × 1.4
                    // = 35.
                    item.textSize = Float.parseFloat(values[2]) * (density - 0.6f);
                    // OR-ing in 0xFF000000 makes the colour opaque: 16777215 becomes 0xFFFFFFFF,
                    // which is opaque white.
                    item.textColor = (int) (0xFF000000L | Long.parseLong(values[3]));
                } catch (NumberFormatException e) {
                    continue;
                }
                // For a colour that fits in 24 bits, the opaque int lies between Color.BLACK and
                // -1, so only pure black gets a white shadow.
                item.textShadowColor = item.textColor <= Color.BLACK ? Color.WHITE : Color.BLACK;
                item.text = text;
                danmakus.addItem(item);
            }
        } catch (Exception e) {
            // A read or XML error stops parsing but keeps the items already added.
            e.printStackTrace();
        }
        return danmakus;
    }
}
