// Stand-in for the MoPub ad SDK, which no registry here serves: the error type that
// onInterstitialFailed names. The stand-in never fails, so it has no values.
package com.mopub.mobileads;

public enum MoPubErrorCode
{
}
