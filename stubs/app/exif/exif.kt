// Stands for androidx.exifinterface under app.exif: ExifReader is ExifInterface.
package app.exif

typealias ExifReader = androidx.exifinterface.media.ExifInterface
