/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open;

import java.util.HashMap;
import java.util.Map;

/** What the app allows the SDK to collect, as its builder was given it. */
public class UBiXAdPrivacyManager {
    private final Map<String, Object> settings;

    private UBiXAdPrivacyManager(Map<String, Object> settings) {
        this.settings = settings;
    }

    /** The value given to the builder's setter of this name without "set", e.g. "CanUseOaid". */
    public Object get(String name) {
        return settings.get(name);
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder set(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setCanUseLocation(boolean can) {
            return set("CanUseLocation", can);
        }

        public Builder setCanUseWifiState(boolean can) {
            return set("CanUseWifiState", can);
        }

        public Builder setCanUseWriteExternal(boolean can) {
            return set("CanUseWriteExternal", can);
        }

        public Builder setCanUseMacAddress(boolean can) {
            return set("CanUseMacAddress", can);
        }

        public Builder setCanUseOaid(boolean can) {
            return set("CanUseOaid", can);
        }

        public Builder setCanUsePhoneState(boolean can) {
            return set("CanUsePhoneState", can);
        }

        public Builder setCanGetAppList(boolean can) {
            return set("CanGetAppList", can);
        }

        public Builder setCanUseAndroidId(boolean can) {
            return set("CanUseAndroidId", can);
        }

        public Builder setPersonalizedState(int state) {
            return set("PersonalizedState", state);
        }

        public Builder setProgrammaticRecommendState(boolean state) {
            return set("ProgrammaticRecommendState", state);
        }

        public UBiXAdPrivacyManager build() {
            return new UBiXAdPrivacyManager(new HashMap<>(settings));
        }
    }
}
