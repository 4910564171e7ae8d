// Margin script the ad SDK runs when an ad page has loaded. Placeholder: the SDK's own script is not part of this build.
