package cn.evmerix.freelove.bean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The twelve constellations, in calendar order from Aries, for the profile's constellation picker.
 */
public class ConstellationBean {

    private static final List<String> CONSTELLATIONS = Collections.unmodifiableList(Arrays.asList(
            "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"));

    public static List<String> getConstellation() {
        return CONSTELLATIONS;
    }
}
