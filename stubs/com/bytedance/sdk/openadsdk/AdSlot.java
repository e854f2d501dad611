// Stand-in for the ad SDK's ad request (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {
        /**
         * Ignores the code id, which the real builder keeps.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
