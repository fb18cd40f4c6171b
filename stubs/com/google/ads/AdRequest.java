// Stand-in for the ad service's request, so that the game builds and runs without it.
// It asks for no ad.
package com.google.ads;

public class AdRequest
{
}
