// Stand-in for the ad SDK (the ad service can't be reached here): an ad that has loaded.
package com.applovin.mediation;

public class MaxAd {
}
