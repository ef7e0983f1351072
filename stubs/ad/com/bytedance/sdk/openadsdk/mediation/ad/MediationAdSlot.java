/* Stand-in for the ad SDK (not shipped here): only what GroMoreAdvert calls. */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.os.Bundle;

public final class MediationAdSlot {
    private final Bundle extras;

    private MediationAdSlot(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final class Builder {
        private final Bundle extras = new Bundle();

        /**
         * Ignores the name here, unlike the SDK builder, which keeps it for the slot.
         */
        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setExtraObject(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(extras);
        }
    }
}
