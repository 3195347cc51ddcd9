// Stand-in for the ad SDK's request configuration value object.
package adconfig;

public class AdRequestConfig {
}
