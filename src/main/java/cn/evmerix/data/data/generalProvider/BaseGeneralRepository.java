/*
 * Base for repositories whose endpoint paths are built by getMethodUrl from a method name.
 */
package cn.evmerix.data.data.generalProvider;

import cn.evmerix.data.data.provider.BaseRepository;

public abstract class BaseGeneralRepository extends BaseRepository {

    /**
     * Public, static and empty here; a subclass that declares its own field of the same name hides
     * this one.
     */
    public static String LOGIC_SERVICE = "";

    public abstract String getMethodUrl(String method);
}
