/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open;

public class UBiXAdSetting {
    private final UBiXAdPrivacyManager privacyManager;

    private UBiXAdSetting(UBiXAdPrivacyManager privacyManager) {
        this.privacyManager = privacyManager;
    }

    public UBiXAdPrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public static class Builder {
        private UBiXAdPrivacyManager privacyManager;

        public Builder setPrivacyManager(UBiXAdPrivacyManager privacyManager) {
            this.privacyManager = privacyManager;
            return this;
        }

        public UBiXAdSetting build() {
            return new UBiXAdSetting(privacyManager);
        }
    }
}
