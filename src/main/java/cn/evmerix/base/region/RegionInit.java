/*
 * Reads the raw JSON resource fully into memory, decodes it as UTF-8 and parses it with Gson into
 * a list of Region trees. The list is kept in a static field, so later calls reuse it instead of
 * parsing again.
 */
package cn.evmerix.base.region;

import android.content.Context;

import cn.evmerix.base.R;
import cn.evmerix.base.util.GsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Loads the province / city / area tree (res/raw/base_region_data.json) once, at the start of the
 * app, for RegionDataHelper and RegionSelectDialog.
 */
public class RegionInit {
    private static List<RegionDataHelper.Region> sProvinces;

    /**
     * Synchronized so that two threads calling at once parse the data only once. A failed read or
     * parse leaves sProvinces null, so the next call tries again.
     */
    public static synchronized void init(Context context) {
        if (sProvinces != null) {
            return;
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.base_region_data)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            sProvinces = GsonUtil.jsonToList(new String(out.toByteArray(), StandardCharsets.UTF_8),
                    new TypeToken<List<RegionDataHelper.Region>>() {
                    }.getType());
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked one, so callers need no handling.
            throw new IllegalStateException("region data can't be read", e);
        }
    }

    /**
     * Returns the shared list itself, so every RegionDataHelper works on the same Region objects.
     */
    static List<RegionDataHelper.Region> getProvinces(Context context) {
        init(context);
        return sProvinces;
    }
}
