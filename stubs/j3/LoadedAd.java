// Stand-in for the ad SDK's native ad type.
package j3;

public abstract class LoadedAd {
}
