// Stand-in for the ad SDK (the ad service can't be reached here): why a load or a show failed.
package com.applovin.mediation;

public class MaxError {
}
