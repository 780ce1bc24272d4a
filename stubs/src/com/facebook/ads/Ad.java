// Stand-in for Facebook's Audience Network SDK (not served): an ad that reports to an AdListener.
package com.facebook.ads;

public interface Ad {
}
