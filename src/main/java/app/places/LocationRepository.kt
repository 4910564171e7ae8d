package app.places

typealias LocationRepository = location.LocationRepository
