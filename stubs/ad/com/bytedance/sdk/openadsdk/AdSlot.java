/* Stand-in for the ad SDK (not shipped here): only what GroMoreAdvert calls. */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    final String codeId;
    final MediationAdSlot mediationAdSlot;

    private AdSlot(String codeId, MediationAdSlot mediationAdSlot) {
        this.codeId = codeId;
        this.mediationAdSlot = mediationAdSlot;
    }

    public static final class Builder {
        private String codeId;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * This stub ignores the orientation, while the real builder keeps it for the ad request.
         */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            this.mediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, mediationAdSlot);
        }
    }
}
