package model

// The names the opt-out config gives app/admodel's slot models.

typealias AdUx = app.admodel.AdUx

typealias AdPerformance = app.admodel.AdPerformance
