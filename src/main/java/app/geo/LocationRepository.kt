package app.geo

typealias LocationRepository = location.LocationRepository
