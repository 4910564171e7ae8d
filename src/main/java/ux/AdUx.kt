package ux

/** The name the container's outcome listener gives the slot's AdUx. */
typealias AdUx = app.admodel.AdUx

/** The native view's look, as NativeAdBannerView names the slot's AdUx. */
typealias UxConfiguration = app.admodel.AdUx
