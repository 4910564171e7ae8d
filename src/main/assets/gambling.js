// Gambling-preference script of the ad SDK. Placeholder: the SDK's own script is not part of this build.
