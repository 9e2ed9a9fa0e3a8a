package cn.evmerix.base.region;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * The provinces, their cities and the cities' areas, looked up by index in those lists.
 */
public class RegionDataHelper {
    private final List<Region> provinces;

    public RegionDataHelper(Context context) {
        provinces = RegionInit.getProvinces(context);
    }

    public List<Region> getProvinces() {
        return provinces;
    }

    public List<Region> getCities(int provinceIndex) {
        return childrenOf(provinces, provinceIndex);
    }

    /**
     * Empty for a city that has no areas.
     */
    public List<Region> getAreas(int provinceIndex, int cityIndex) {
        return childrenOf(getCities(provinceIndex), cityIndex);
    }

    /**
     * The index of the region with this id in the list, or 0 when none has it.
     */
    public static int indexOfId(List<Region> regions, int id) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).id == id) {
                return i;
            }
        }
        return 0;
    }

    private static List<Region> childrenOf(List<Region> regions, int index) {
        if (index < 0 || index >= regions.size() || regions.get(index).children == null) {
            return Collections.emptyList();
        }
        return regions.get(index).children;
    }

    /**
     * A province, city or area: its administrative division code and name.
     */
    public static class Region {
        public int id;
        public String name;
        public List<Region> children;
    }
}
