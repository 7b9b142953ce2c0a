/* Stand-in for the Pangle SDK: its constants. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /**
     * Scenes a video ad is shown in.
     */
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
