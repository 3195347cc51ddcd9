// Stand-in for the ad SDK's configuration value that ConfigProvider supplies.
package app.provider;

import adconfig.AdRequestConfig;

public final class AdConfig extends AdRequestConfig {
}
