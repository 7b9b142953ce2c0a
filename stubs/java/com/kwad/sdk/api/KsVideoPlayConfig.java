/* Stand-in for the Kuaishou ad SDK: the play settings of a video ad. The callers pass null; the stand-in reads none. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
