// Stand-in for the Pangle ad SDK: what an ad request asks for (code id, express size in dp, count).
package com.bytedance.sdk.openadsdk;

/**
 * Builder fields go into one AdSlot that build returns as is; ad count stays 1 unless set.
 */
public class AdSlot {
    private String mCodeId;
    private float mWidth;
    private float mHeight;
    private int mAdCount = 1;

    public String getCodeId() {
        return mCodeId;
    }

    public float getExpressViewAcceptedWidth() {
        return mWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return mHeight;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            mSlot.mWidth = widthDp;
            mSlot.mHeight = heightDp;
            return this;
        }

        public Builder setAdCount(int count) {
            mSlot.mAdCount = count;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
