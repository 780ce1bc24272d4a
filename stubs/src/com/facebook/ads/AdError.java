// Stand-in for Facebook's Audience Network SDK (not served): the error a failed load reports.
package com.facebook.ads;

public class AdError {
}
