/*
 * Collects request parameters as key/value string pairs through the inner Builder, and build turns
 * them into a HashMap. Several add methods skip their value: an empty string, a numeric -1, a true
 * userIndex, or a missing user profile. Because pairs go into one map, a key added twice keeps
 * only its last value.
 */
package cn.evmerix.data.data;

import cn.evmerix.base.util.StringUtils;
import cn.evmerix.data.data.provider.user.AccountRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络参数
 */

public class RetrofitParam {
    /**
     * One pending parameter; the value is always stored as a string.
     */
    private class Params {
        String key;
        String value;
    }

    /**
     * Shared by every Builder from this instance and never cleared, so a second build still holds
     * all earlier pairs.
     */
    private List<Params> mParamsList = new ArrayList<>();

    public Builder newBuilder() {
        return new Builder();
    }

    /**
     * A non-static inner class, so each builder writes into the enclosing instance's mParamsList.
     */
    public class Builder {
        public Builder addPage(int page) {
            Params p = new Params();
            p.key = "page";
            p.value = String.valueOf(page);
            mParamsList.add(p);
            return this;
        }

        public Builder addSize(int size) {
            Params p = new Params();
            p.key = "size";
            p.value = String.valueOf(size);
            mParamsList.add(p);
            return this;
        }

        /**
         * Adds nothing when there is no logged-in user profile, so the request then goes out
         * without userId.
         */
        public Builder addUserId() {
            if (AccountRepository.getUserProfiles() == null) {
                return this;
            }
            Params p = new Params();
            p.key = "userId";
            p.value = String.valueOf(AccountRepository.getUserProfiles().id);
            mParamsList.add(p);
            return this;
        }

        public Builder addParam(String key, String value) {
            // Empty strings are dropped instead of being sent as an empty parameter.
            if (StringUtils.isEmpty(value)) {
                return this;
            }
            Params p = new Params();
            p.key = key;
            p.value = value;
            mParamsList.add(p);
            return this;
        }

        /**
         * Booleans are always added, as "true" or "false".
         */
        public Builder addParam(String key, boolean value) {
            Params p = new Params();
            p.key = key;
            p.value = String.valueOf(value);
            mParamsList.add(p);
            return this;
        }

        /**
         * The projection is sent only when userIndex is false.
         */
        public Builder addProjection(String value, boolean userIndex) {
            if (userIndex) return this;
            Params p = new Params();
            p.key = "projection";
            p.value = value;
            mParamsList.add(p);
            return this;
        }

        public Builder addParam(String key, int value) {
            // -1 marks "not set" and is left out of the request; any other int, 0 included, is
            // sent.
            if (value == -1) {
                return this;
            }
            Params p = new Params();
            p.key = key;
            p.value = String.valueOf(value);
            mParamsList.add(p);
            return this;
        }

        public Builder addParam(String key, float value) {
            // The -1 check also applies to floats, so exactly -1.0 is left out.
            if (value == -1) {
                return this;
            }
            Params p = new Params();
            p.key = key;
            p.value = String.valueOf(value);
            mParamsList.add(p);
            return this;
        }

        public Builder addParam(String key, double value) {
            if (value == -1) {
                return this;
            }
            Params p = new Params();
            p.key = key;
            p.value = String.valueOf(value);
            mParamsList.add(p);
            return this;
        }

        /**
         * Unlike addPage(int), this sends the flag under a caller-chosen key.
         */
        public Builder addPage(String key, boolean isFirstPage) {
            Params p = new Params();
            p.key = key;
            p.value = String.valueOf(isFirstPage);
            mParamsList.add(p);
            return this;
        }

        public Map<String, String> build() {
            return getMap();
        }
    }

    /**
     * Later pairs overwrite earlier ones: addPage(1) then addPage(2) yields page=2.
     */
    private Map<String, String> getMap() {
        Map<String, String> mParam = new HashMap<>();
        for (Params p : mParamsList) {
            mParam.put(p.key, p.value);
        }
        return mParam;
    }

}
